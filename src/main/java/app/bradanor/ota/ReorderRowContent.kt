/*
 * Draws one phone row in a reorderable list. The row itself is the drag handle, the name fills the
 * left side, and a menu icon and a delete button sit on the right. The row reads the shared screen
 * state to disable its controls while loading. Drag-stop and delete clicks go to DragActions,
 * which turn the dragged or chosen phone into a dialog state with a DeviceRequestCoroutine.
 */
package app.bradanor.ota

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.aaw.PhoneInfo
import sh.calvin.reorderable.ReorderableCollectionItemScope

internal class ReorderRowContent(
    private val scope: ReorderableCollectionItemScope,
    private val dragEnabled: Boolean,
    private val item: app.bradanor.background.DeviceController,
    private val offset: androidx.compose.runtime.MutableState<ObdOtaUiState>,
    private val dragging: androidx.compose.runtime.MutableState<app.aaw.PhoneInfo?>,
    private val data: PhoneInfo,
) {
    @Composable
    fun Content() {
        // Dragging needs both the caller's flag and a non-loading state. Reading offset.value here
        // makes the row recompose when loading changes.
        val enabled = !offset.value.isLoading && dragEnabled
        // Remembered per item so the handle keeps a stable callback. On drag stop, kind 0 opens
        // the dialog for whichever phone is stored in dragging.
        val onDragStopped = remember(item) { DragActions(0, dragging, item, offset) }
        Row(
            modifier = with(scope) {
                Modifier
                    .padding(horizontal = 5.dp, vertical = 8.dp)
                    .fillMaxHeight()
                    .draggableHandle(enabled = enabled, onDragStopped = onDragStopped)
            },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null name shows as empty text. The weight lets the name take the free width and
            // ellipsize within one line.
            Text(
                text = data.name ?: "",
                modifier = Modifier.padding(start = 15.dp).weight(1f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(
                modifier = Modifier.fillMaxHeight(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This button does nothing when clicked; dragging comes only from the row's
                // draggableHandle.
                if (dragEnabled) {
                    IconButton(
                        onClick = {},
                        modifier = Modifier.fillMaxHeight(),
                        enabled = !offset.value.isLoading,
                    ) { Icon(Icons.Default.Menu, contentDescription = null) }
                }
                // Only a phone whose active is exactly false can be deleted. True or null shows a
                // delete button that is always disabled.
                if (data.active == false) {
                    val onClick = remember(item, data) { DragActions(1, offset, item, data) }
                    IconButton(
                        onClick = onClick,
                        modifier = Modifier.fillMaxHeight(),
                        enabled = !offset.value.isLoading,
                    ) { Icon(Icons.Default.Delete, contentDescription = null) }
                } else {
                    IconButton(
                        onClick = {},
                        modifier = Modifier.fillMaxHeight(),
                        enabled = false,
                    ) { Icon(Icons.Default.Delete, contentDescription = null) }
                }
            }
        }
    }
}
