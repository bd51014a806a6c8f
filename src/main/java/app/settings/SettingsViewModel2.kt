/*
 * Keeps the settings screen state for a device config, with LoadingState2 passed to StateViewModel
 * as the starting state. Each operation replaces the whole state with a new state built from the
 * current config. applySettingAndSave first publishes the edited config marked as saving. It then
 * syncs the registration flag for the connected device's serial, writes the config, and publishes
 * the config without the saving mark. Any exception restores a ConfigState holding the config read
 * before the edit.
 */
package app.settings

import Ef.d_2
import androidx.lifecycle.viewModelScope
import app.bradanor.util.StateViewModel
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import app.device.Creator
import io.channel.com.bumptech.glide.c_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceRepository
import sync.SettingsRequest

/**
 * View model which handles config loading and config updates.
 */
class SettingsViewModel2(
    private val deviceRepository: DeviceController,
    private val preferences: BluetoothDeviceManager,
    private val remoteDataSource: DeviceRepository,
    private val apiClient: AppSettingsRepository
) : StateViewModel<SettingsState>(LoadingState2) {
    private val _message = MutableStateFlow("")
    val message = _message.asStateFlow()
    private val _status = MutableStateFlow("")
    val status = _status.asStateFlow()

    fun saveSettings(snapshot: DeviceSnapshot) {
        viewModelScope.launch {
            // A snapshot with no config saves nothing.
            val config = snapshot.deviceState.config ?: return@launch
            deviceRepository.collectSettings(Creator.APP_SETTINGS) { config }
        }
    }

    fun dismissDialog() {
        // The new state is built only from the config, so no other field of the current state
        // carries over.
        _state.update { DeviceConfigState(it.config) }
    }

    fun applySettingAndSave(
        country: String,
        deviceRegistered: Boolean
    ) {
        viewModelScope.launch {
            // This is read before the try, so the catch block can restore the unedited config.
            val currentState = state.value.config
            try {
                val deviceState = currentState.deviceState
                val updatedState = currentState.copy(
                    deviceState = deviceState.copy(
                        config = deviceState.config?.copy(country = country)
                    ),
                    deviceRegistered = deviceRegistered
                )
                _state.update { DeviceConfigState(updatedState, saving = true) }

                val bluetoothDevice = deviceRepository.deviceInfoFlow.first()
                // With no connected device or no serial, the sync and the write are skipped, but
                // the state below is still published without the saving mark.
                if (bluetoothDevice != null) {
                    val deviceInfo = remoteDataSource
                        .observeDevice(bluetoothDevice.address)
                        .first()

                    val serial = deviceInfo?.deviceState?.serial
                    if (serial != null) {
                        apiClient.dataSource.sync(SettingsRequest(serial, deviceRegistered, null))

                        val appSettings = updatedState.deviceState.config
                        if (appSettings != null) {
                            deviceRepository.collectSettings(Creator.APP_SETTINGS) { appSettings }
                        }
                    }
                }

                _state.update { DeviceConfigState(updatedState) }
            } catch (e: Exception) {
                d_2.a.d(e, "Could not save settings")
                _state.update { ConfigState(currentState) }
            }
        }
    }

    fun applySetting(setting: VersionedSetting, onValidSetting: () -> Unit) {
        val current = state.value.config.deviceState.version
        // A null version is passed to c_2.z as "1.0.0"; a result below the setting's minVersion
        // makes the error state.
        val errorState = if (c_2.z(current ?: "1.0.0") < setting.minVersion) {
            DeviceConfigState(SettingError.SETTING_NOT_AVAILABLE_VERSION, state.value.config)
        } else {
            null
        }
        // A valid setting only runs the callback and leaves the state as it is; an invalid one
        // only publishes the error state.
        if (errorState == null) {
            onValidSetting()
            return
        }
        _state.update { errorState }
    }

}
