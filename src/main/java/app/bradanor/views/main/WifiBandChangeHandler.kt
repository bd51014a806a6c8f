package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiBandChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    // A channel of the other band goes back to 0, Auto.
    state.value = WifiSettingsState.Loaded(context = state.value.context.copy(wifi24Mode = it, wifiChannel = state.value.context.wifiChannel.takeIf { c -> (c <= 14) == it } ?: 0))
  }
}
