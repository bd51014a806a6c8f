/*
 * Shows a snackbar with no action and the default duration, suspends until it closes, then
 * restores Loaded with the current context.
 */
package app.bradanor.views.main

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState

suspend fun showSnackbarThenLoaded(
    scaffoldState: ScaffoldState,
    errorStr: String,
    state: MutableState<WifiSettingsState>
) {
    scaffoldState.snackbarHostState.showSnackbar(errorStr)
    state.value = WifiSettingsState.Loaded(state.value.context)
}
