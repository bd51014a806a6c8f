package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

/**
 * Holds no state of its own; CountrySetup receives only the nav controller and device manager
 * given here.
 */
@Composable
internal fun countryScreen(
    navController: NavHostController,
    deviceManager: AAWDeviceManager,
) = app.bradanor.views.setup.device.CountrySetup(
    navController,
    deviceManager
)
