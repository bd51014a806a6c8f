package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.views.setup.device.PairAAW

/**
 * Pairing step of wireless setup. It passes true to PairAAW and, once pairing finishes, moves
 * forward rather than back.
 */
internal class PairAawWirelessRoute(
    private val navController: NavHostController,
    private val hasToyotaDelegate: MutableState<Boolean>
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int,
    ) {
        PairAAW(navController, true, onGoNext = {
            // With a Toyota, continue to disabling dongle mode instead of waiting for wireless
            val nextScreen = if (hasToyotaDelegate.value) "disable_dongle_mode" else "wait_for_wireless"
            navController.navigate(nextScreen)
        })
    }
}
