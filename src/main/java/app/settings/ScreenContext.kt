/*
 * Screen data that pairs device state with a list of Bluetooth devices; update returns a new copy
 * with transformed client settings.
 */
package app.settings

import app.aaw.ClientSettings
import app.aaw.DeviceState
import app.aaw.BluetoothDevices

data class ScreenContext(
    val deviceState: DeviceState,
    val bluetoothDevices: List<BluetoothDevices>
) {
    /**
     * Missing client settings start from a default ClientSettings. The transform must return a
     * ClientSettings or the cast throws, and the same device list reference is reused.
     */
    fun update(transform: (ClientSettings) -> Any?): ScreenContext {
        return ScreenContext(
            deviceState = this.deviceState.copy(
                clientSettings = transform(this.deviceState.clientSettings ?: ClientSettings()) as ClientSettings
            ),
            bluetoothDevices = this.bluetoothDevices
        )
    }

    override fun toString(): String = "Context(deviceState=$deviceState, bluetoothDevices=$bluetoothDevices)"
}
