/*
 * Stores a chosen country and moves the shared state to Saving, which sets its loading flag.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState

class WifiCountryChangeHandler(
  private val state: MutableState<WifiSettingsState>,
) : (String) -> Unit {
  override fun invoke(it: String) {
    state.value = WifiSettingsState.Saving(context = state.value.context.copy(country = it))
  }
}
