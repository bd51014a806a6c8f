package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.views.main.settings.ButtonSettings

/**
 * Content for the ButtonSettings destination. It holds only the controller and reads no route
 * arguments from the back stack entry.
 */
internal class ButtonSettingsRoute (
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        ButtonSettings(navController)
    }
}
