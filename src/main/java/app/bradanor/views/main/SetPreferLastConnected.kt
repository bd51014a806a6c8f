/*
 * Writes the prefer-last-connected flag into the settings config through the device manager's
 * update-and-sync call, copying every other field unchanged.
 */
package app.bradanor.views.main

import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.Database
import app.bradanor.proto.copy

suspend fun setPreferLastConnected(deviceManager: AAWDeviceManager, preferLastConnected: Boolean) {
    deviceManager.updateConfigAndSync(Database.ConfigCreator.SETTINGS) {
        it.copy {
            this.preferLastConnected = preferLastConnected
        }
    }
}
