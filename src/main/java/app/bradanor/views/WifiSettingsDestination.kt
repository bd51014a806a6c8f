/*
 * Shows WifiSettings for its destination, forwarding only the nav controller; no state is kept
 * here.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

@Composable
internal fun wifiSettingsScreen(navController: NavHostController) =
    app.bradanor.views.main.settings.WifiSettings(navController)
