/*
 * Records whether client mode is switched on, keeping the state Loaded and every other setting
 * unchanged.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiModeChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    state.value = WifiSettingsState.Loaded(context = state.value.context.copy(wifiClientMode = it))
  }
}
