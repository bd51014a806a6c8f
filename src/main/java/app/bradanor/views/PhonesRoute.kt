package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.main.Phones

/**
 * Content for the Phones destination. The device manager given at construction is handed on
 * unchanged, and no route arguments are read.
 */
internal class PhonesRoute (
    private val navController: NavHostController,
    private val deviceManager: AAWDeviceManager
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        Phones(navController, deviceManager)
    }
}
