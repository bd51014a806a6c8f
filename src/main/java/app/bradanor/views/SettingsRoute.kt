package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.PermissionsManager
import app.bradanor.views.main.settings.Settings

/**
 * Content for the Settings destination. The permissions manager is supplied at construction, and
 * no route arguments are read from the entry.
 */
internal class SettingsRoute(
    private val navController: NavHostController,
    private val permissionsManager: PermissionsManager
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        Settings(navController, permissionsManager)
    }
}
