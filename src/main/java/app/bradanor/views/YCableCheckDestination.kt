package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

/**
 * No per-entry arguments are read; only the controller and device manager given here are
 * forwarded.
 */
@Composable
internal fun yCableCheckScreen(
    navController: NavHostController,
    deviceManager: AAWDeviceManager,
) = app.bradanor.views.setup.device.YCableCheck(
    navController,
    deviceManager
)
