/*
 * Forwards enabled to deviceManager.collectSettings under Creator.SETTINGS, wrapped as
 * SettingsFlag(1, enabled); suspends until that call returns.
 */
package app.bradanor.ota

import app.bradanor.background.AppSettings
import app.bradanor.background.SettingsFlag
import app.device.Creator

suspend fun settingsUpdateCoroutine(
    deviceManager: AppSettings,
    enabled: Boolean,
) {
    deviceManager.collectSettings(Creator.SETTINGS, SettingsFlag(1, enabled))
}
