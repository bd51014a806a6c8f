package app.bradanor.device

import app.device.DeviceDatabase

// Sets the bootstrap target of the matching device and clears it on other devices using the same target.
class DeviceListUpdater(val address: String, val name: String?, val selected: Boolean) {
    fun update(deviceDatabase: DeviceDatabase): DeviceDatabase {
        return deviceDatabase.copy(
            devices = deviceDatabase.devices.map {
                // The matching device takes the target. A null name stores an empty target
                // address.
                if (it.address == address)
                    it.copy(
                        bootstrapEnabled = selected,
                        bootstrapDeviceAddress = name ?: ""
                    )
                else if (it.bootstrapEnabled && it.bootstrapDeviceAddress == name)
                    it.copy(
                        bootstrapEnabled = false,
                        bootstrapDeviceAddress = ""
                    )
                else it
            }
        )
    }
}
