package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class CreateBugReportDestination(
    private val navController: NavHostController,
) {
    /**
     * Only the nav controller is forwarded; the screen gets nothing from the back-stack entry.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.main.CreateBugreport(navController)
}
