package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.main.settings.ButtonSettings

/**
 * Content for the ButtonSettings destination. It takes only the controller and reads no route
 * arguments from the back stack entry.
 */
@Composable
internal fun buttonSettingsScreen(navController: NavHostController) {
    ButtonSettings(navController)
}
