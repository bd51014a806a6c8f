/*
 * Renders one of two destinations from a nav controller and two dependencies held as Any, chosen
 * by caseId: 0 shows the device settings screen, and any other value, negative ones included,
 * shows the connection check. The casts in invoke set the types each branch expects, so a
 * mismatched pair throws ClassCastException when the content composes, not when the instance is
 * built.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.ota.DialogScreens
import app.bradanor.background.DeviceController
import app.bradanor.background.LinkStateHolder
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceConnectionStore
import app.devicepairing.SetupScreens

/** Route content that needs two extra dependencies; their types depend on [caseId]. */
class TroubleshootingScreenPair(
    private val navState: NavHostController,
    private val item: Any,
    private val options: Any,
    private val caseId: Int,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    @Composable
    override fun invoke(
        seg: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        when (caseId) {
            0 -> DialogScreens.showDeviceSettingsScreen(
                navState, item as DeviceController, options as AppSettingsRepository
            )

            else -> SetupScreens.showConnectionCheck(
                navState, item as LinkStateHolder, options as DeviceConnectionStore
            )
        }
    }
}
