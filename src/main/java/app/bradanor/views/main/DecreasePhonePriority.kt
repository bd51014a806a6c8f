/*
 * Asks the device manager to store this phone's priority minus one, keyed by its address.
 */
package app.bradanor.views.main

import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor

suspend fun decreasePhonePriority(deviceManager: AAWDeviceManager, phone: BradaNor.PhoneInfo) {
    deviceManager.updatePhone(phone.address, phone.priority - 1)
}
