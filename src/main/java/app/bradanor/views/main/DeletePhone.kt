/*
 * Removes a paired phone through the device manager, identified by its address.
 */
package app.bradanor.views.main

import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor

suspend fun deletePhone(deviceManager: AAWDeviceManager, phone: BradaNor.PhoneInfo) {
    deviceManager.deletePhone(phone.address)
}
