package app.settings

import app.aaw.Config
import app.aaw.DeviceState

data class DeviceSnapshot(
    val deviceState: DeviceState,
    val bluetoothDevices: List<Any?>,
    val unpairHUOnConnect: Boolean,
) {
    /**
     * A null config is replaced with Config() first, so transform never receives null. The
     * result always has a non-null config.
     */
    fun updateDeviceConfig(transform: (Config) -> Config): DeviceSnapshot {

        val state = this.deviceState
        val config = state.config

        return this.copy(deviceState = state.copy(config = transform(config ?: Config())))
    }

    // The string form carries the name Context
    override fun toString(): String =
        "Context(deviceState=$deviceState, bluetoothDevices=$bluetoothDevices, unpairHUOnConnect=$unpairHUOnConnect)"
}
