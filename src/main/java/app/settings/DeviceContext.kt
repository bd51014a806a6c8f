/*
 * Holds a device's version, Bluetooth devices, channel list, hardware model and config, with one
 * helper that rebuilds it around a changed config.
 */
package app.settings

import device.DeviceConfig
import bluetooth.BtDevice

data class DeviceContext(
    val version: Ke.b_2?,
    val btDevices: List<BtDevice>,
    val availableChannels: List<Int>,
    val hardwareModel: String?,
    val config: DeviceConfig,
) {
    /**
     * Only config changes; copy keeps the other four fields.
     */
    fun updateConfig(transform: (DeviceConfig) -> DeviceConfig): DeviceContext {

        val updated = transform(this.config)

        return copy(config = updated)
    }

    // The string form carries the name Context
    override fun toString(): String =
        "Context(version=$version, btDevices=$btDevices, availableChannels=$availableChannels, " +
            "hardwareModel=$hardwareModel, config=$config)"
}
