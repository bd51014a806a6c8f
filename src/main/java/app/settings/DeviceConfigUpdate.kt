package app.settings

import app.aaw.BluetoothDevice2
import app.device.Device
import app.aaw.DeviceState

/**
 * Replaces the current state with the config of the loaded device; the previous state is not used.
 */
class DeviceConfigUpdate(
    private val viewModel: SettingsViewModel2,
    private val deviceInfo: Device,
    private val bluetoothDevices: List<BluetoothDevice2>,
    private val connected: Boolean
) : (SettingsState) -> SettingsState {
    /**
     * Options come from the view model's state value, not from the argument; a device without a
     * state gets a default DeviceState.
     */
    override fun invoke(current: SettingsState): SettingsState {
        val currentOptions = viewModel.state.value.config
        return DeviceConfigState(
            currentOptions.copy(
                deviceState = deviceInfo.deviceState ?: DeviceState(),
                bluetoothDevices = bluetoothDevices,
                deviceRegistered = connected
            )
        )
    }
}
