/*
 * Decides whether a device setting may be changed and, if not, publishes a dialog state saying
 * why. State starts as LoadingState; startUpdate and clearDialog replace it with a
 * SettingsDialogState carrying only the screen context. applySetting reads the config and firmware
 * version from the context in the current state, then either runs its callback or publishes the
 * blocking reason.
 */
package app.settings

import app.bradanor.util.StateViewModel
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import io.channel.com.bumptech.glide.c_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CarPlaySettingViewModel(
    val settingsStore: DeviceController,
    val settingsLogger: BluetoothDeviceManager
) : StateViewModel(LoadingState) {

    private fun clearDialog() {
        // Keeps the current context but drops any reason, which closes a shown dialog.
        _state.update { SettingsDialogState(context = it.context) }
    }

    /**
     * True clears the dialog and keeps the old context; false replaces the state with the given
     * context.
     */
    fun startUpdate(context: ScreenContext, control: Boolean): Job =
        viewModelScope.launch {
            if (control) clearDialog()
            else _state.update { SettingsDialogState(context = context) }
        }

    // Runs onSuccess when the setting can be changed, otherwise shows the reason why it can't
    fun applySetting(setting: SettingItem, onSuccess: () -> Unit) {
        // Re-read on every call so each check sees the latest config; a null config makes every
        // ?.-based comparison false.
        fun currentConfig() = state.value.context.deviceState.config

        // The first matching branch wins, so the passthrough check outranks the others.
        val unavailable: SettingsDialogState? = when {
            setting.unavailableInPassthrough && currentConfig()?.passthrough == true ->
                SettingsDialogState(
                    SettingUnavailableReason.SETTING_NOT_AVAILABLE_PASSTHROUGH,
                    state.value.context
                )

            // With carPlay off, enabling it is blocked if startStop, autoStandby or dongleMode is
            // on.
            currentConfig()?.carPlay?.enabled != true && setting == SettingItem.CP_ENABLE &&
                (currentConfig()?.startStop == true ||
                    currentConfig()?.autoStandby == true ||
                    currentConfig()?.dongleMode == true) ->
                SettingsDialogState(
                    SettingUnavailableReason.CARPLAY_NOT_AVAILABLE_WITH_CURRENT_SETTINGS,
                    state.value.context
                )

            // Blocks only turning startStop on while autoStandby is on; if startStop is already
            // on, the change is allowed.
            currentConfig()?.autoStandby == true &&
                setting == SettingItem.START_STOP &&
                currentConfig()?.startStop != true ->
                SettingsDialogState(
                    SettingUnavailableReason.START_STOP_NOT_AVAILABLE_AUTO_STANDBY,
                    state.value.context
                )

            currentConfig()?.startStop == true &&
                setting == SettingItem.AUTO_STANDBY &&
                currentConfig()?.autoStandby != true ->
                SettingsDialogState(
                    SettingUnavailableReason.AUTO_STANDBY_NOT_AVAILABLE_START_STOP,
                    state.value.context
                )

            // An unknown firmware version is treated as "1.0.0" before c_2.z is applied and
            // compared.
            c_2.z(state.value.context.deviceState.firmwareVersion ?: "1.0.0") < setting.minVersion ->
                SettingsDialogState(
                    SettingUnavailableReason.SETTING_NOT_AVAILABLE_VERSION,
                    state.value.context
                )

            else -> null
        }

        if (unavailable == null) {
            onSuccess()
            return
        }
        _state.update { unavailable }
    }
}
