/*
 * Shows PlugInAAW for its destination, using only the controller and no route arguments.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.setup.device.PlugInAAW

@Composable
internal fun plugInAawScreen(navController: NavHostController) {
    PlugInAAW(navController)
}
