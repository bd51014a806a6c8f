/*
 * Wraps a downstream collector: for each device received it requests a factory reset over
 * Bluetooth, deletes the stored record, tries to unpair, waits three seconds, then emits Unit.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

fun factoryResetMappedCollector(collector: FlowCollector<Unit>, manager: AAWDeviceManager): FlowCollector<BTDevice?> {
    return FlowCollector<BTDevice?> {
        val device = it ?: throw IllegalStateException("No device selected")

        val conn = manager.getBluetoothConnectionForDevice(device.address)
        conn.request(AAWBTMessage(BradaNor.MessageType.FACTORY_RESET_REQUEST), BradaNor.MessageType.FACTORY_RESET_RESPONSE)

        manager.deviceRepository.delete(device.address)

        // An unpair failure is only logged, so completion is still emitted after the reset.
        try {
            manager.btDeviceManager.unpairDevice(device.address)
        } catch (e: Exception) {
            Timber.e(e, "Could not unpair")
        }

        delay(3000)

        collector.emit(Unit)
    }
}
