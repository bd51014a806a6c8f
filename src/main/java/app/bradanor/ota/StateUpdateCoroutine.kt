/*
 * Suspends until a snackbar ends, then writes the next value into the shared holder: kind 0 wraps
 * the current OtaUiState details in RetryState, and any other kind sets ProbeBlock.Idle.
 */
package app.bradanor.ota

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class StateUpdateCoroutine(
    private val client: SnackbarHostState,
    private val host: String,
    private val path: String,
    private val stateHolder: MutableState<*>,
    private val kind: Int
) {

    // Shows the snackbar, then moves the state on once it has been dismissed.
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // host is passed as the snackbar message and path as its action label.
                client.showSnackbar(host, path)
                // Details are read after the snackbar returns, so changes made while it was
                // showing are carried into RetryState.
                val details = (stateHolder.value as OtaUiState).details
                (stateHolder as MutableState<Any?>).value = RetryState(true, details)
            }
            else -> {
                client.showSnackbar(host, path)
                (stateHolder as MutableState<Any?>).value = ProbeBlock.Idle
            }
        }
    }
}
