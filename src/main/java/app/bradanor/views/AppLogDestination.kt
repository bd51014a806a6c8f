package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Each call rebuilds AppLog from the given nav controller; no state is kept here.
 */
@Composable
internal fun appLogScreen(navController: NavHostController) =
    app.bradanor.views.main.settings.AppLog(navController)
