package app.settings

import androidx.compose.runtime.MutableState
import app.common.IntSettingLambda

/**
 * Value-change handler for the car setting rows.
 *
 * @param owner The view model that applies the change
 * @param state The screen state read when the value changes
 * @param settingKey Selects the row: 0 = CP_ENABLE toggle, 1 = checkbox, anything else = integer selection
 */
class CarSettingsToggleHandler(
    val owner: CarPlaySettingViewModel,
    val state: MutableState<ScreenState>,
    val settingKey: Int
) : (Any?) -> Any {
    /**
     * The cast of onChange must match settingKey: Boolean for 0 and 1, Int otherwise. A mismatch
     * throws ClassCastException.
     */
    override fun invoke(onChange: Any?): Any {
        when (settingKey) {
            0 -> {
                val toggle = onChange as Boolean
                val setting = SettingKey.CP_ENABLE
                owner.applySetting(setting, SettingsActionLambda(toggle, owner, state))
            }
            1 -> {
                // Only the type is checked here. The Boolean value itself is not used.
                onChange as Boolean
                // Counts as checked when either overrideEnabled or altActionEnabled is true. A
                // null clientSettings counts as unchecked.
                val isCheckboxChecked = state.value.entry.deviceState.clientSettings
                    ?.let { it.overrideEnabled == true || it.altActionEnabled == true } ?: false
                val newContext = state.value.entry.update(SettingsLambda(6))
                owner.updateContext(newContext, isCheckboxChecked)
            }
            else -> {
                val version = onChange as Int
                val newContext = state.value.entry.update(IntSettingLambda(version, 7))
                owner.updateContext(newContext, false)
            }
        }
        return Unit
    }
}
