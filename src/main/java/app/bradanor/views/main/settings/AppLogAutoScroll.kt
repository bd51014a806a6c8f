/*
 * Scrolls a lazy list to its last log line when invoked as a suspend function taking a coroutine
 * scope.
 */
package app.bradanor.views.main.settings

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class AppLogAutoScroll(
    private val lazyListState: LazyListState,
    private val logLines: State<List<String>>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With 5 lines this scrolls to index 4, and with 0 or 1 line nothing scrolls.
        if (logLines.value.size > 1) {
            lazyListState.scrollToItem(logLines.value.size - 1)
        }
    }
}
