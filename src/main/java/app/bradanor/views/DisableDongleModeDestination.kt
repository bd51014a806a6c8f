package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

internal class DisableDongleModeDestination(
    private val navController: NavHostController,
    private val deviceManager: AAWDeviceManager,
) {
    /**
     * Dependencies are fixed at construction; each composition forwards the same controller and
     * device manager to DisableDongleMode.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.DisableDongleMode(navController, deviceManager)
}
