/*
 * Emits foreground notifications for starting a session on one Bluetooth device. Any kind other
 * than 0 emits a single starting notification and returns. Kind 0 emits that notification, sends
 * START_AA_REQUEST to the device client for the device's address, then emits a second notification
 * with another status text.
 */
package app.bradanor.actions

import app.bradanor.protocol.MessageType
import app.bradanor.services.StartStopService
import android.app.Notification
import bluetooth.BtDevice
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class StartAaCollector(private val service: StartStopService, private val request: BtDevice, private val kind: Int) : suspend (FlowCollector<Notification>) -> Unit {

    override suspend fun invoke(p1: FlowCollector<Notification>) {
        // StatusNotificationUpdater builds this with kind 1, so there only the first notification
        // is emitted before the watched connection flow starts.
        if (kind != 0) {
            val status = service.getString(2131952108)
            p1.emit(service.buildNotification(request.name, status, StartStopService.buildStopAction(service)))
            return
        }
        val status1 = service.getString(2131952108)
        p1.emit(service.buildNotification(request.name, status1, StartStopService.buildStopAction(service)))
        val connectedFlow = StartStopService.isBelowAndroid10
        val settings = service.settings.value
        val address = request.address
        Logger.d("Starting AA for device $address")
        // Sent between the two emissions, so the second status appears only after sendRequest
        // returns without throwing.
        settings.getDeviceClient(address).sendRequest(MessageType.START_AA_REQUEST, null)
        val status2 = service.getString(2131952104)
        p1.emit(service.buildNotification(request.name, status2, StartStopService.buildStopAction(service)))
    }
}
