package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.main.home.Home

/**
 * Content for the Home destination. It takes only the controller and reads nothing from the back
 * stack entry.
 */
@Composable
internal fun homeScreen(navController: NavHostController) {
    Home(navController)
}
