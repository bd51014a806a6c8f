/*
 * A callable that stores the chosen device's address as bootstrapDevice, copies the rest of the
 * context unchanged, and sets the state to Loaded.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState
import app.bradanor.model.BTDevice

class SelectBtDevice(
    private val state: MutableState<WifiSettingsState>
) : (BTDevice) -> Unit {
    override fun invoke(it: BTDevice) {
        state.value = WifiSettingsState.Loaded(
            state.value.context.copy(
                bootstrapDevice = it.address
            )
        )
    }
}
