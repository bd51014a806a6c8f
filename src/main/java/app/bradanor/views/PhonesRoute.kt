package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.main.Phones

/**
 * Content for the Phones destination. The device manager given here is handed on unchanged, and
 * no route arguments are read.
 */
@Composable
internal fun phonesScreen(navController: NavHostController, deviceManager: AAWDeviceManager) {
    Phones(navController, deviceManager)
}
