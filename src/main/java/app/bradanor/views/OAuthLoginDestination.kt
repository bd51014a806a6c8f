package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.crowdin.CrowdinAuthManager

internal class OAuthLoginDestination(
    private val navController: NavHostController,
    private val crowdinAuthManager: CrowdinAuthManager,
) {
    /**
     * The same CrowdinAuthManager instance is passed on every recomposition, since it is fixed at
     * construction.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.crowdin.OAuthLogin(navController, crowdinAuthManager)
}
