package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.setup.device.NoYCable

/**
 * Content for the NoYCable destination, built with the shared device manager. The scope and back
 * stack entry are unused, so it takes no route arguments.
 */
internal class NoYCableRoute(
    private val navController: NavHostController,
    private val deviceManager: AAWDeviceManager
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        NoYCable(navController, deviceManager)
    }
}
