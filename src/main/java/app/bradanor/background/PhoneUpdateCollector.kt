/*
 * For each selected device, sends an UPDATE_PHONE_REQUEST carrying deviceName and androidId
 * through that device's client, then emits Unit downstream.
 */
package app.bradanor.background

import app.aaw.MessageType
import app.aaw.UpdatePhone
import bluetooth.BtDevice
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneUpdateCollector(
    private val downstream: FlowCollector<Any?>,
    private val deviceName: String,
    private val androidId: Int,
    private val repository: DeviceController
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null device throws before any request; Unit is emitted only after handleRequest
        // returns.
        val device = value as BtDevice? ?: throw IllegalStateException("No device selected")
        val request = UpdatePhone(deviceName, androidId)
        val aaclient = repository.aaclient(device.address)
        aaclient.handleRequest(MessageType.UPDATE_PHONE_REQUEST, request)
        downstream.emit(Unit)
    }

}
