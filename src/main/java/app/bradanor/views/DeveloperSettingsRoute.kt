package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.views.main.settings.DeveloperSettings

/**
 * Content for the DeveloperSettings destination. It holds only the controller and takes no
 * arguments from the back stack entry or scope.
 */
internal class DeveloperSettingsRoute (
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        DeveloperSettings(navController)
    }
}
