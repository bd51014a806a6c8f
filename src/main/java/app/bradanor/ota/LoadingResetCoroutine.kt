/*
 * Shows a snackbar with the given text, then clears the error. showSnackbar suspends until the
 * snackbar is dismissed, so the reset waits for that.
 */
package app.bradanor.ota

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.update

internal class LoadingResetCoroutine(private val kind: Int, private val repository: SnackbarHostState, private val key: String, private val owner: StatusViewModel) {
    suspend operator fun invoke() {
        repository.showSnackbar(key)
        owner.stateFlow.update { currentState ->
            currentState.copy(error = null)
        }
    }
}
