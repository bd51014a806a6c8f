package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.setup.device.NoYCable

/**
 * Content for the NoYCable destination, built with the shared device manager. It takes no route
 * arguments.
 */
@Composable
internal fun noYCableScreen(navController: NavHostController, deviceManager: AAWDeviceManager) {
    NoYCable(navController, deviceManager)
}
