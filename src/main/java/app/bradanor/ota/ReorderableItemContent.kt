/*
 * Wraps one reorderable phone row in a rounded Surface whose shadow rises while the item is
 * dragged. It passes the list state and the item scope straight through to ReorderRowContent.
 */
package app.bradanor.ota

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.aaw.PhoneInfo
import app.bradanor.theme.ListItemColor
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Holds the per-item values unchanged; Content builds a new ReorderRowContent from them on every
 * recomposition.
 */
internal class ReorderableItemContent(
    private val enabled: Boolean,
    private val item: app.bradanor.background.DeviceController,
    private val offset: androidx.compose.runtime.MutableState<ObdOtaUiState>,
    private val dragging: androidx.compose.runtime.MutableState<app.aaw.PhoneInfo?>,
    private val data: PhoneInfo,
) {
    @Composable
    fun Content(scope: ReorderableCollectionItemScope, isDragging: Boolean) {
        // Elevation animates between 0 and 6 dp instead of jumping, so lifting and dropping an
        // item change smoothly.
        val elevation by
            animateDpAsState(if (isDragging) 6.0.dp else 0.0.dp)
        Surface(
            modifier = Modifier.padding(5.dp).fillMaxWidth(),
            shape = ButtonDefaults.shape,
            color = ListItemColor,
            shadowElevation = elevation,
        ) { ReorderRowContent(scope, enabled, item, offset, dragging, data).Content() }
    }
}
