package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class PairAAWDestination(
    private val navController: NavHostController,
) {
    /**
     * onPaired pushes "wait_for_wireless" and leaves pairing on the back stack; that route must be
     * registered or navigate throws.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.PairAAW(navController, onPaired = {
            navController.navigate("wait_for_wireless")
        })
}
