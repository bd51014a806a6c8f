package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.repository.StatisticsRepository

/**
 * Unlike the nextStep steps, no completion callback is passed, so WaitForAA only gets the nav
 * controller for moving on.
 */
@Composable
internal fun waitForWirelessScreen(
    navController: NavHostController,
    autoConnectionDetector: AutoConnectionDetector,
    statisticsRepository: StatisticsRepository,
) = app.bradanor.views.setup.device.WaitForAA(
    navController,
    autoConnectionDetector,
    statisticsRepository,
)
