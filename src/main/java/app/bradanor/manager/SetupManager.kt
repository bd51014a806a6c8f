/*
 * Builds the ordered list of setup routes from stored settings, the device list, installation
 * status, phone maker and default locale. Each flow is read once with first(), so the list
 * reflects one snapshot.
 */
package app.bradanor.manager

import android.content.Context
import android.os.Build
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.AAInstallationStatus
import app.bradanor.util.getAAInstallationStatus
import app.bradanor.util.isKoreaOrJapan
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class SetupManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val aawDeviceManager: AAWDeviceManager,
) {

    suspend fun getInitialRoutes(): List<String> {
        val settings = settingsRepository.getSettings().first()
        val routes = mutableListOf<String>()
        // With no device, device_check comes first and also decides the final route.
        val hasDevice = aawDeviceManager.devices.first().isNotEmpty()

        if (!hasDevice) routes.add("device_check")

        if (!settings.wirelessAAChecked || context.getAAInstallationStatus() != AAInstallationStatus.INSTALLED) {
            routes.add("enable_aa")
        }

        // Case-insensitive, so "Samsung" and "SAMSUNG" both match.
        if (!settings.batterySettingsChecked && Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            routes.add("aa_battery_settings")
        }

        // Exactly one final route is appended. Example: no device, Samsung, nothing checked,
        // isKoreaOrJapan true gives device_check, enable_aa, aa_battery_settings,
        // toyota_lexus_check.
        routes += if (hasDevice) {
            "home"
        } else {
            val loc = Locale.getDefault()
            if (loc.isKoreaOrJapan()) "toyota_lexus_check" else "plug_in_aaw"
        }

        return routes
    }
}
