package app.settings

import device.DeviceConfig
import app.aaw.DeviceState

data class DeviceSnapshot(
    val deviceState: DeviceState,
    val bluetoothDevices: List<Any?>,
    val unpairHUOnConnect: Boolean,
) {
    /**
     * A null config is replaced with DeviceConfig() first, so transform never receives null. The
     * result always has a non-null config.
     */
    fun updateDeviceConfig(transform: (DeviceConfig) -> DeviceConfig): DeviceSnapshot {

        val state = this.deviceState
        val config = state.config

        return this.copy(deviceState = state.copy(config = transform(config ?: DeviceConfig())))
    }

    // The string form carries the name Context
    override fun toString(): String =
        "Context(deviceState=$deviceState, bluetoothDevices=$bluetoothDevices, unpairHUOnConnect=$unpairHUOnConnect)"
}
