/*
 * Pairs a device state with its Bluetooth devices; edits return new copies rather than changing
 * this one.
 */
package app.settings

import app.aaw.BluetoothDevice2
import app.aaw.Config
import app.aaw.DeviceState

data class DeviceContext2(
    val deviceState: DeviceState,
    val bluetoothDevices: List<BluetoothDevice2>
) {
    /**
     * A missing config is replaced by a default Config before the transform runs, so the transform
     * never sees null.
     */
    fun updateDeviceState(config: (Config) -> Config): DeviceContext2 {
        return copy(
            deviceState = deviceState.copy(
                config = config(deviceState.config ?: Config())
            )
        )
    }

    override fun toString(): String =
        "Context(deviceState=$deviceState, bluetoothDevices=$bluetoothDevices)"
}
