/*
 * Draws one row of the paired phone list: invoke takes the phone at the given index, registers it
 * as a ReorderableItem keyed by its address, and passes the drag flag to PairedPhoneRow along with
 * the shared state and callbacks.
 */
package app.bradanor.ota

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.bradanor.background.DeviceController
import protocol.PairedPhone
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.ReorderableLazyListState

/** Row of the reorderable paired phone list, keyed by the phone's address. */
class PairedPhoneItem(
    val phones: List<PairedPhone>,
    val reorderState: ReorderableLazyListState,
    val preferLastConnected: Boolean,
    val repository: DeviceController,
    val onSelect: MutableState<*>,
    val onRemove: MutableState<*>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val phone = phones[index]
        // A null address throws here, because the address is the reorder key for this item.
        val address = phone.address!!
        with(itemScope) {
            ReorderableItem(reorderState, key = address) { isDragging ->
                PairedPhoneRow(preferLastConnected, repository, onSelect, onRemove, phone)(this, isDragging)
            }
        }
    }
}
