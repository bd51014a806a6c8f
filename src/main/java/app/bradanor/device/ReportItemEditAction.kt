/*
 * Type 0 appends the device; other types keep the first device per address and replace the
 * matching one.
 */
package app.bradanor.device

import app.device.Device
import app.device.DeviceDatabase

internal val reportItemEditAction: DeviceDatabase.(Int, Device) -> DeviceDatabase = { type, device ->
    when (type) {
        0 -> copy(devices = (devices + device))
        else -> copy(devices = devices.distinctBy { it.address }.map { if (device.address == it.address) device else it })
    }
}
