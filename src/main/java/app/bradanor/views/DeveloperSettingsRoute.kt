package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.main.settings.DeveloperSettings

/**
 * Content for the DeveloperSettings destination. It takes only the controller and no arguments
 * from the back stack entry.
 */
@Composable
internal fun developerSettingsScreen(navController: NavHostController) {
    DeveloperSettings(navController)
}
