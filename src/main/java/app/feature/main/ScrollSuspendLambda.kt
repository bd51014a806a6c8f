package app.feature.main

import app.settings.MainState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list to the index derived from the number of entries.
 */
class ScrollSuspendLambda(
    private val listState: LazyListState,
    private val itemsState: State<MainState>,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With 4 energy models the index is 4 * 3 + 1 = 13. The check skips a negative result,
        // such as an Int overflow would give.
        val index = itemsState.value.energyModels.items.size * 3 + 1
        if (index >= 0) {
            listState.scrollToItem(index)
        }
    }
}
