/*
 * Stores a picked channel in the shared settings state, leaving it Loaded with every other setting
 * kept.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiChannelChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (Int) -> Unit {
  override fun invoke(it: Int) {
    state.value = WifiSettingsState.Loaded(context = state.value.context.copy(wifiChannel = it))
  }
}
