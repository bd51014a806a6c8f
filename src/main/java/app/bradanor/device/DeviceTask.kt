/*
 * Builds a new database in which the device with a given address carries a new name.
 */
package app.bradanor.device

import app.device.DeviceDatabase

// Renames the device with the given address; devices with duplicate addresses are dropped.
class DeviceTask(val address: String, val name: String) {
    /**
     * Throws IllegalStateException if no address matches; otherwise renames the first match, so
     * [A:x, B:y, A:z] renamed to n gives [A:n, B:y].
     */
    fun update(deviceDatabase: DeviceDatabase): DeviceDatabase {
        return deviceDatabase.copy(
            devices = deviceDatabase.devices
                .firstOrNull { it.address == address }
                .let { checkNotNull(it) { "Device $address not found" } }
                .copy(name = name)
                .let { device ->
                    deviceDatabase.devices.distinctBy { it.address }.map {
                        if (device.address == it.address) device else it
                    }
                }
        )
    }
}
