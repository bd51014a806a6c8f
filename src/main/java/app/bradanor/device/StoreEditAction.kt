/*
 * Applies one of six edits to app settings, a device or bug report database, or a preferences
 * object, chosen by type; the receiver must be the type each case casts to, or the cast throws.
 */
package app.bradanor.device

import androidx.datastore.preferences.core.MutablePreferences
import app.device.AppSettings
import app.device.BugReportDatabase
import app.device.CarSettings
import app.device.DeviceDatabase
import app.device.DeviceSpecificAppSettings
import preferences.savedValueKey

// The type selects which edit is applied to the receiver using the given key.
internal val storeEditAction = { type: Int, receiver: Any, key: String ->
	when (type) {
		// If the key has no entry, a default one is created first; either way its car settings are
		// reset.
		4 -> (receiver as AppSettings).copy(
			deviceSpecificSettings = (receiver.deviceSpecificSettings.toMutableMap()
				.apply {
					set(
						key,
						(get(key) ?: DeviceSpecificAppSettings()).copy(carSettings = CarSettings())
					)
				})
		)
		3 -> (receiver as AppSettings).copy(selectedDevice = key)
		2 -> (receiver as DeviceDatabase).copy(devices = receiver.devices.filterNot { it.address == key })
		1 -> (receiver as BugReportDatabase).copy(bugReports = receiver.bugReports.filterNot { it.deviceId == key })
		0 -> (receiver as BugReportDatabase).copy(bugReports = receiver.bugReports.filterNot { it.id == key })
		else -> {
			(receiver as MutablePreferences)[savedValueKey] = key
		}
	}
}
