package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.views.main.FirmwareUpdate

/**
 * Navigation destination that shows FirmwareUpdate, handing it this same NavHostController.
 */
internal class FirmwareUpdateComposable(private val navController: NavHostController) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        FirmwareUpdate(navController)
    }
}
