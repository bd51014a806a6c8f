package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.SetupManager
import app.bradanor.util.replace
import kotlinx.coroutines.flow.first

internal class SetupStepsComposable(
    private val btDeviceManager: BTDeviceManager,
    private val setupManager: SetupManager,
    private val navController: NavHostController,
    private val setupSteps: MutableState<List<String>>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Keyed on Unit, so it runs once when this destination is composed, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            // Wait until Bluetooth is enabled
            btDeviceManager.enabled.first { it }
            // Set before navigating; an empty route list makes first() throw.
            setupSteps.value = setupManager.getInitialRoutes()
            navController.replace(setupSteps.value.first())
        }
    }
}
