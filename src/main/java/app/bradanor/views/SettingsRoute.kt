package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.PermissionsManager
import app.bradanor.views.main.settings.Settings

/**
 * Content for the Settings destination. The permissions manager is passed in, and no route
 * arguments are read from the entry.
 */
@Composable
internal fun settingsScreen(navController: NavHostController, permissionsManager: PermissionsManager) {
    Settings(navController, permissionsManager)
}
