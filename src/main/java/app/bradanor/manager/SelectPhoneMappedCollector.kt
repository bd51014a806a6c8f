/*
 * Turns each emitted device into a select-phone request over that device's Bluetooth connection
 * and passes the reply downstream. Each request is awaited before the next value is taken.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor

import kotlinx.coroutines.flow.FlowCollector

class SelectPhoneMappedCollector<T>(
    private val collector: FlowCollector<AAWBTMessage>,
    private val manager: AAWDeviceManager,
    private val phone: BradaNor.SelectPhone,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value means no device is selected, and the flow fails with IllegalStateException.
        val device = value as BTDevice? ?: throw IllegalStateException("No device selected")
        val connection = manager.getBluetoothConnectionForDevice(device.address)
        // The request sends the stored phone selection and waits for a reply of the matching
        // response type.
        val result =
            connection.request(
                AAWBTMessage(BradaNor.MessageType.SELECT_PHONE_REQUEST, phone),
                BradaNor.MessageType.SELECT_PHONE_RESPONSE,
            )
        collector.emit(result)
    }
}
