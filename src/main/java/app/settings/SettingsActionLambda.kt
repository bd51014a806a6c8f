/*
 * Runs one settings action, chosen by kind, when invoked with no arguments. Kinds 0 to 8 read the
 * ListState from stateHolder at call time, change one config flag through ConfigFlagLambda with
 * the enabled value, and hand the new context to SettingsViewModel3. Kind 9 works on a
 * RePairSettingsCoroutine and a DialogState instead. Because state is read inside invoke, each
 * call uses the latest value.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.bradanor.util.StateViewModel
import core.ConfigFlagLambda
import device.DConf
import kotlinx.coroutines.launch

/**
 * viewModel is cast per kind, so kinds 0 to 8 need SettingsViewModel3 and kind 9 needs
 * RePairSettingsCoroutine.
 */
class SettingsActionLambda private constructor(
    val kind: Int,
    val viewModel: StateViewModel,
    val stateHolder: h0.W_2<*>,
    val enabled: Boolean,
) : () -> Unit {

    constructor(
        viewModel: SettingsViewModel3,
        stateHolder: h0.W_2<*>,
        enabled: Boolean,
        kind: Int
    ) : this(kind, viewModel, stateHolder, enabled)

    constructor(
        enabled: Boolean,
        viewModel: RePairSettingsCoroutine,
        stateHolder: h0.W_2<*>
    ) : this(9, viewModel, stateHolder, enabled)

    override fun invoke() {

        when (kind) {
            // Each kind from 0 to 8 passes its own first argument to ConfigFlagLambda: kind 0 uses
            // 4, 1 uses 8, 2 uses 2, 3 uses 3, 4 uses 7, 5 uses 9, 6 uses 5, 7 uses 10 and 8 uses
            // 6.
            0 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(4, enabled))
            )
            1 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(8, enabled))
            )
            2 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(2, enabled))
            )
            3 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(3, enabled))
            )
            4 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(7, enabled))
            )
            5 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(9, enabled))
            )
            6 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(5, enabled))
            )
            // Kind 7 skips launchSetting and starts SaveSettingCoroutine directly on
            // viewModelScope, with true as its third argument.
            7 -> {
                val settings = viewModel as SettingsViewModel3
                val updated = (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(10, enabled))
                settings.viewModelScope.launch(block = SaveSettingCoroutine(settings, updated, true, null))
            }
            8 -> (viewModel as SettingsViewModel3).launchSetting(
                (stateHolder.value as ListState).context.updateConfig(ConfigFlagLambda(6, enabled))
            )
            else -> {
                val settings = viewModel as RePairSettingsCoroutine
                if (enabled) {
                    val setting = SettingKey.CP_ENABLE
                    val flow = settings.state
                    // The loop retries until compareAndSet swaps in a SettingDialogState for
                    // CP_ENABLE that keeps the current context. The cast throws if the flow holds
                    // anything other than a DialogState.
                    do {
                        val current = flow.value
                        val dialog = current as DialogState
                    } while (!flow.compareAndSet(current, SettingDialogState(setting.id, dialog.context)))
                } else {
                    val context = (stateHolder.value as DialogState).context
                    val deviceState = context.deviceState
                    val config = deviceState.config

                    // A null config stays null. Otherwise a missing carplayConfig becomes DConf()
                    // before copy(false), and the result is launched with false.
                    val updatedConfig = if (config != null) {
                        val carplay = config.carplayConfig
                        config.copy(carplayConfig = (carplay ?: DConf()).copy(false))
                    } else {
                        null
                    }
                    val updatedState = deviceState.copy(config = updatedConfig)
                    val devices = context.bluetoothDevices
                    settings.launch(DeviceContext2(updatedState, devices), false)
                }
            }

        }
    }
}
