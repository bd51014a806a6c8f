/*
 * Sends a phone register or unregister request, with no payload, to the device client for one
 * address when it is invoked as a suspending action.
 */
package app.bradanor.actions

import app.bradanor.protocol.MessageType
import app.bradanor.services.AutoStandbyService
import logging.Logger

// mode 0 registers the phone with the device, any other mode unregisters it.
class PhoneRegistrationAction(private val mode: Int, private val service: AutoStandbyService, private val deviceAddress: String) : suspend () -> Unit {

    override suspend fun invoke() {
        // Settings are read at each invocation rather than captured at construction.
        val settings = service.settings.value
        if (mode == 0) {
            Logger.d("Register phone for device $deviceAddress")
            settings.getDeviceClient(deviceAddress).sendRequest(MessageType.REGISTER_PHONE_REQUEST, null)
        } else {
            Logger.d("Unregister phone for device $deviceAddress")
            settings.getDeviceClient(deviceAddress).sendRequest(MessageType.UNREGISTER_PHONE_REQUEST, null)
        }
    }
}
