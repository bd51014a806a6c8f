/*
 * Renders one lazy-list row showing labelProvider's text for item. The row reacts to a click
 * through a remembered ItemClickAction built from onSelect, item and onClick.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class SelectableItemContent(
    private val onSelect: (Any) -> Unit, private val item: Any,
    private val onClick: () -> Unit,
    private val labelProvider: (Any) -> String,
    private val kind: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(param: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
                .clickable(onClick = remember(onSelect, item, onClick) {
                    // Kind 0 uses the first click variant, every other kind the second
                    ItemClickAction(onSelect, item, onClick, if (kind == 0) 0 else 1)
                })
        ) {
            Text(text = labelProvider(item))
        }
    }
}
