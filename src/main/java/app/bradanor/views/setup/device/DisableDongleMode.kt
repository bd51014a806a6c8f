/*
 * Screen that, when it opens, reads the connected device's current config. If dongle mode is on,
 * it turns dongle mode off and video focus on, waits, then moves to the re-pair screen. Otherwise
 * it only turns video focus on and moves to the wireless wait screen. Any failure shows an error
 * snackbar, tries to unpair the device, and returns to the previous screen.
 */
package app.bradanor.views.setup.device

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.Database
import app.bradanor.proto.copy
import app.bradanor.views.shared.KeepScreenOn
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource

import kotlinx.coroutines.delay

import timber.log.Timber

@Composable
fun DisableDongleMode(
    navController: NavController,
    deviceManager: AAWDeviceManager
) {
    KeepScreenOn()

    val errorSnackbarHostState = remember { SnackbarHostState() }
    // Read during composition so the text is ready for the coroutine's error path below.
    val error = stringResource(R.string.error_applying_settings)

    // apply settings to device + reboot
    LaunchedEffect(Unit) {
        // A LaunchedEffect keyed on Unit runs this block once, while the screen stays composed.
        try {
            // The sync is awaited first, so the branch below tests the config the device reports
            // now. A failure here goes to the outer catch.
            val info = deviceManager.sync(false).data.currentDeviceInfo

            if (info.config.dongleMode) {
                try {
                    deviceManager.updateConfigAndUnpair(Database.ConfigCreator.SETUP) {
                        it.copy {
                            this.dongleMode = false
                            this.autoVideoFocus = true
                        }
                    }
                    delay(30000) // let device reboot -> after reboot navigate
                    navController.navigate("repair_aaw")
                } catch (e2: Exception) {
                    Timber.e(e2, "Could not save settings")
                    // Rethrown so the outer catch still shows the error, unpairs and navigates
                    // back.
                    throw e2
                }
            } else {
                deviceManager.updateConfigAndSync(Database.ConfigCreator.SETUP) {
                    it.copy {
                        this.autoVideoFocus = true
                    }
                }

                navController.navigate("wait_for_wireless")
            }
        } catch (e2: Exception) {
            errorSnackbarHostState.showSnackbar(error)
            // unpair device
            try {
                deviceManager.unpairDevice()
            } catch (e: Exception) {
                Timber.e(e, "Could not unpair")
            }
            // Reached only after showSnackbar returns. That call suspends until the message is
            // dismissed or times out, so leaving the screen waits for it.
            navController.navigateUp()
        }
    }

    SetupScaffold(navController, errorSnackbarHostState) {
        // Nothing
    }
}
