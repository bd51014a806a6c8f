/*
 * Turns each selected device into a delete-phone exchange. For every device value from upstream,
 * it sends a DELETE_PHONE_REQUEST that names the stored phone address over that device's Bluetooth
 * connection, then emits the reply. A null device ends collection with an IllegalStateException.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor
import app.bradanor.proto.DeletePhoneKt
import kotlinx.coroutines.flow.FlowCollector

internal class AAWDeviceManagerDeletePhoneCollector(private val collector: FlowCollector<AAWBTMessage>,
                                                    private val manager: AAWDeviceManager,
                                                    private val address: String
): FlowCollector<BTDevice?> {
    override suspend fun emit(value: BTDevice?) {
        if (value == null) {
            throw IllegalStateException("No device selected")
        }
        val bt = this.manager.getBluetoothConnectionForDevice(value.address)
        // The request names DELETE_PHONE_RESPONSE as the expected reply type, and the result is
        // emitted unchanged.
        collector.emit(bt.request(
            message = AAWBTMessage(
                type = BradaNor.MessageType.DELETE_PHONE_REQUEST,
                message = DeletePhoneKt.Dsl._create(BradaNor.DeletePhone.newBuilder()).apply {
                    this.address = this@AAWDeviceManagerDeletePhoneCollector.address
                }._build()
            ),
            responseType = BradaNor.MessageType.DELETE_PHONE_RESPONSE
        ))
    }
}
