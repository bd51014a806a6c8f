/*
 * Turns a callback value into a view model call chosen by an integer code: codes 0 and 1 send a
 * non-null Meta with true, and any other code applies a ConfigChange in a coroutine.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.ConfigChange
import app.aaw.Meta

/**
 * Callbacks of [CarSettingsViewModel]; [action] selects which one runs.
 */
class SettingsEventHandler(
    val viewModel: CarSettingsViewModel,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // A null value is skipped, but a non-null value that is not a Meta makes the cast
                // throw.
                val meta = value as Meta?
                if (meta != null) {
                    viewModel.sendAawConfig(meta, true, null)
                }
            }

            1 -> {
                val meta = value as Meta?
                if (meta != null) {
                    viewModel.sendAawConfig(meta, true, null)
                }
            }

            else -> {
                // The cast throws if the value is null or is not a ConfigChange.
                val change = value as ConfigChange
                viewModel.viewModelScope.launch {
                    viewModel.applyChange(change)
                }
            }
        }
    }
}
