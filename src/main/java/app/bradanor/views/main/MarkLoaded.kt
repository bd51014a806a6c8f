/*
 * A callable that switches the shared state to Loaded and keeps the context it currently holds.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class MarkLoaded(
    private val state: MutableState<WifiSettingsState>
) : () -> Unit {
    override fun invoke() {
        state.value = WifiSettingsState.Loaded(state.value.context)
    }
}
