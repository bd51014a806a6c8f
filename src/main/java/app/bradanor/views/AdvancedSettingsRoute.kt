package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.main.settings.AdvancedSettings

/**
 * Content for the AdvancedSettings destination. It takes only the controller and no arguments
 * from the back stack entry.
 */
@Composable
internal fun advancedSettingsScreen(navController: NavHostController) {
    AdvancedSettings(navController)
}
