package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class WifiSettingsDestination(
    private val navController: NavHostController,
) {
    /**
     * Operator invoke lets an instance be called like a composable: destination(scope, entry).
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.main.settings.WifiSettings(navController)
}
