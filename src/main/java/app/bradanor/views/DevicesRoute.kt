package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.main.Devices

/**
 * Content for the Devices destination. The device manager given here is handed on unchanged, and
 * no route arguments are read.
 */
@Composable
internal fun devicesScreen(navController: NavHostController, deviceManager: AAWDeviceManager) {
    Devices(navController, deviceManager)
}
