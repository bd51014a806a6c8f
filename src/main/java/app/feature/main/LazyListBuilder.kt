/*
 * Fills a LazyColumn for modes 0 and 1: mode 0 lists energyModels and every other mode lists
 * odbProfiles. Each list is sorted with an ItemComparator and drawn as SelectableOption rows whose
 * click writes the entry into the shared selection state.
 */
package app.feature.main

import app.settings.MainState
import app.sort.ItemComparator
import app.ui.SelectableOption
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Builds the LazyColumn items for the current mode: a leading item, the sorted entries and a trailing item.
 */
class LazyListBuilder(
    private val itemsState: State<MainState>,
    private val selectedItem: MutableState<Any?>,
    private val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The rows run as follows: a 16 dp spacer at index 0, the n sorted entries at 1..n, and an
        // 80 dp spacer at n + 1; with 5 entries the trailing spacer is index 6.
        when (mode) {
            0 -> {
                scope.item { Spacer(Modifier.height(16.dp)) }
                val list = itemsState.value.energyModels.items.sortedWith(ItemComparator(8))
                // An entry shows as selected when it equals the shared selection, and a null name
                // is shown as empty text.
                scope.items(list) { item ->
                    SelectableOption(item.name ?: "", selectedItem.value == item, { selectedItem.value = item })
                }
                scope.item { Spacer(Modifier.height(80.dp)) }
            }
            else -> {
                scope.item { Spacer(Modifier.height(16.dp)) }
                val list = itemsState.value.odbProfiles.items.sortedWith(ItemComparator(9))
                scope.items(list) { item ->
                    SelectableOption(item.name ?: "", selectedItem.value == item, { selectedItem.value = item })
                }
                scope.item { Spacer(Modifier.height(80.dp)) }
            }
        }
    }
}
