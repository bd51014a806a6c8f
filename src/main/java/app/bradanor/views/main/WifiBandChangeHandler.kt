package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiBandChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    // Only the band flag changes; the chosen wifiChannel is kept as is.
    state.value = WifiSettingsState.Loaded(context = state.value.context.copy(wifi24Mode = it))
  }
}
