package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager

internal class YCableCheckDestination(
    private val navController: NavHostController,
    private val deviceManager: AAWDeviceManager,
) {
    /**
     * No per-entry arguments are read; only the controller and device manager given at
     * construction are forwarded.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.YCableCheck(
            navController,
            deviceManager
        )
}
