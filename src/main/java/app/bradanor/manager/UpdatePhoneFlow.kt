/*
 * For each device the source emits, builds an update-phone request from the given address and
 * priority, sends it over that device's Bluetooth connection, and emits the reply.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor
import app.bradanor.proto.UpdatePhoneKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdatePhoneFlow(
    private val source: Flow<BTDevice?>,
    private val manager: AAWDeviceManager,
    private val address: String,
    private val priority: Int,
) : Flow<AAWBTMessage> {
    override suspend fun collect(collector: FlowCollector<AAWBTMessage>) {
        source.collect {
            val dev = it ?: error("No device selected")
            val req = UpdatePhoneKt.Dsl._create(BradaNor.UpdatePhone.newBuilder()).apply {
                // Inside apply, bare address and priority refer to the builder's fields, so the
                // qualified this is needed to read this flow's values.
                address = this@UpdatePhoneFlow.address
                priority = this@UpdatePhoneFlow.priority
            }._build()
            // The connection is looked up by the selected device's address, while the request
            // carries the address passed to this flow.
            val s = manager.getBluetoothConnectionForDevice(dev.address)
            // The second argument names the message type expected back, UPDATE_PHONE_RESPONSE.
            val resp: AAWBTMessage =
                s.request(
                    AAWBTMessage(BradaNor.MessageType.UPDATE_PHONE_REQUEST, req),
                    BradaNor.MessageType.UPDATE_PHONE_RESPONSE,
                )
            collector.emit(resp)
        }
    }
}
