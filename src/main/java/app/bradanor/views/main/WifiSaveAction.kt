/*
 * Moves the shared state to Saving with the current settings unchanged, which sets its loading
 * flag.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiSaveAction(
  private val state: MutableState<WifiSettingsState>,
) : () -> Unit {
  override fun invoke() {
    state.value = WifiSettingsState.Saving(context = state.value.context)
  }
}
