/*
 * Shows an error snackbar with a retry action and indefinite duration. It suspends until the
 * snackbar closes by any means, then sets the state to Loading.
 */
package app.bradanor.views.main

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.MutableState

suspend fun showErrorSnackbar(
    scaffoldState: ScaffoldState,
    errorStr: String,
    retryStr: String,
    state: MutableState<WifiSettingsState>
) {
    scaffoldState.snackbarHostState
        .showSnackbar(
            errorStr,
            retryStr,
            SnackbarDuration.Indefinite
        )

    state.value = WifiSettingsState.Loading
}
