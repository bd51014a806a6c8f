/*
 * Waits for Bluetooth to be enabled, then loads the initial setup routes. It hands those routes to
 * the caller and replaces the current destination with the first route.
 */
package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.SetupManager
import app.bradanor.util.replace
import kotlinx.coroutines.flow.first

@Composable
internal fun splashScreen(
    btDeviceManager: BTDeviceManager,
    setupManager: SetupManager,
    navController: NavHostController,
    setSetupSteps: (List<String>) -> Unit
) {
    // Keyed on Unit, this runs once while in composition. first suspends until enabled emits true.
    LaunchedEffect(Unit) {
        // Wait until Bluetooth is enabled
        btDeviceManager.enabled.first { it }
        val setupSteps = setupManager.getInitialRoutes()
        setSetupSteps(setupSteps)
        navController.replace(setupSteps.first())
    }
}
