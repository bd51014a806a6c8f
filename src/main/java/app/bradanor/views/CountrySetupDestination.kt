package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

internal class CountrySetupDestination(
    private val navController: NavHostController,
    private val deviceManager: AAWDeviceManager,
) {
    /**
     * Holds no state of its own; CountrySetup receives only the nav controller and device manager
     * fixed at construction.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.CountrySetup(
            navController,
            deviceManager
        )
}
