package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.repository.StatisticsRepository

internal class WaitForAADestination(
    private val navController: NavHostController,
    private val autoConnectionDetector: AutoConnectionDetector,
    private val statisticsRepository: StatisticsRepository,
) {
    /**
     * Unlike the nextRoute steps, no completion callback is passed, so WaitForAA only gets the nav
     * controller for moving on.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.WaitForAA(
            navController,
            autoConnectionDetector,
            statisticsRepository,
        )
}
