/*
 * Exposes the firmware update screen to navigation by forwarding the controller to FirmwareUpdate.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.main.FirmwareUpdate

@Composable
internal fun firmwareUpdateScreen(navController: NavHostController) {
    FirmwareUpdate(navController)
}
