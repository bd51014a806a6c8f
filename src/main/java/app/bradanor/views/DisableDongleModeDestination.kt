package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

/**
 * Forwards the given controller and device manager to DisableDongleMode.
 */
@Composable
internal fun disableDongleModeScreen(
    navController: NavHostController,
    deviceManager: AAWDeviceManager,
) = app.bradanor.views.setup.device.DisableDongleMode(navController, deviceManager)
