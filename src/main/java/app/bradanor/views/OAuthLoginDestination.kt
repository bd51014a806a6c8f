package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.crowdin.CrowdinAuthManager

/**
 * The same CrowdinAuthManager instance is passed on every recomposition, since the caller holds
 * it.
 */
@Composable
internal fun crowdinLoginScreen(
    navController: NavHostController,
    crowdinAuthManager: CrowdinAuthManager,
) = app.bradanor.views.crowdin.OAuthLogin(navController, crowdinAuthManager)
