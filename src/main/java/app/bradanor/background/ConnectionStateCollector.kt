/*
 * Each value it receives is taken as the selected Bluetooth device, and the device's state is
 * queried with UNKNOWN and the refresh flag. The result goes downstream, and a null value throws
 * IllegalStateException.
 */
package app.bradanor.background

import bluetooth.BtDevice
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(
    val downstream: FlowCollector<Any?>,
    val checker: DeviceController,
    val refresh: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(device: Any?) {
        val result = checker.queryDeviceState(
            device as BtDevice? ?: throw IllegalStateException("No device selected"),
            DeviceState.UNKNOWN,
            refresh,
        )
        downstream.emit(result)
    }
}
