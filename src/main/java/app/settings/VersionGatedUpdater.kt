package app.settings

import app.bradanor.background.DeviceController
import app.bradanor.util.StateViewModel
import io.channel.com.bumptech.glide.c_2
import kotlinx.coroutines.flow.update

/**
 * Calls [action] if the device firmware version is not lower than the setting's
 * minimum version, otherwise switches the state to the confirm dialog.
 */
class VersionGatedUpdater(
    val repository: DeviceController
) : StateViewModel(InitialFirmwareState) {
    fun applyIfSupported(setting: CarSetting, action: () -> Any?) {
        val currentVersion = (state.value as FirmwareState).config.device.firmwareVersion
        // A missing firmware version is compared as "1.0.0". A lower version builds a confirm
        // dialog.
        val prompt = if (c_2.z(currentVersion ?: "1.0.0").compareTo(setting.minVersion) < 0) {
            val config = (state.value as FirmwareState).config
            ConfirmDialog(false, config = config)
        } else {
            null
        }
        // The action runs only when no prompt was built. Otherwise only the state changes.
        if (prompt == null) {
            action.invoke()
            return
        }
        mutableState.update { prompt }
    }
}
