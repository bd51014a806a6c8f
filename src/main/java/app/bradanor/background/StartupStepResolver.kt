/*
 * Computes the ordered list of onboarding route names to show at startup from the saved devices,
 * an install check and the default locale. The list always ends with exactly one destination: home
 * when devices are saved, and otherwise a locale-dependent check step or device selection. For
 * example, no devices, the app installed and a locale that needs no check give [device_check,
 * select_device].
 */
package app.bradanor.background

import android.content.Context

import java.util.Locale

import app.bradanor.util.InstallStatus
import apps.androidAutoInstallStatus
import kotlinx.coroutines.flow.first
import locales.needsToyotaLexusCheck

class StartupStepResolver(
    val context: Context,
    val settings: DeviceController
) {

    /**
     * Suspends until deviceFlow emits its first value, then uses only that snapshot.
     */
    suspend fun resolveSteps(): List<String> {
        val steps = mutableListOf<String>()

        // Step 1: BT devices
        val savedDevices = settings.deviceFlow.first()
        val noDevices = savedDevices.isEmpty()
        if (noDevices) steps.add("device_check")

        // Step 2: AA app
        if (androidAutoInstallStatus(context) != InstallStatus.INSTALLED) steps.add("install_aa")

        // Step 3: home when devices are saved, otherwise select device or Toyota/Lexus check by locale
        val nextStep: String
        if (!noDevices) {
            nextStep = "home"
        } else {
            val locale = Locale.getDefault()
            nextStep = if (needsToyotaLexusCheck(locale)) "toyota_lexus_check" else "select_device"
        }
        steps.add(nextStep)

        return steps
    }
}
