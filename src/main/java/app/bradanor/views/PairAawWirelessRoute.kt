package app.bradanor.views

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.bradanor.views.setup.device.PairAAW

/**
 * Pairing step of wireless setup. It passes true to PairAAW and, once pairing finishes, moves
 * forward rather than back.
 */
@Composable
internal fun pairAawScreen(navController: NavHostController, hasToyota: Boolean) {
    PairAAW(navController, true, onFinished = {
        // With a Toyota, continue to disabling dongle mode instead of waiting for wireless
        val nextScreen = if (hasToyota) "disable_dongle_mode" else "wait_for_wireless"
        navController.navigate(nextScreen)
    })
}
