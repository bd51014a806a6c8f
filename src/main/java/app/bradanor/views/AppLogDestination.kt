package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class AppLogDestination(
    private val navController: NavHostController,
) {
    /**
     * Each call rebuilds AppLog from the nav controller fixed at construction; no state is kept
     * here.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.main.settings.AppLog(navController)
}
