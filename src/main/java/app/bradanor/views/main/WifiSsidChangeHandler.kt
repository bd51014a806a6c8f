/*
 * Stores the typed client SSID in the shared state, keeping it Loaded with other settings
 * unchanged.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiSsidChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (String) -> Unit {
  override fun invoke(it: String) {
    state.value = WifiSettingsState.Loaded(context = state.value.context.copy(wifiClientSsid = it))
  }
}
