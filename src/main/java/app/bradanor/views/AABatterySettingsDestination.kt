package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.bradanor.repository.SettingsRepository

internal class AABatterySettingsDestination(
    private val nextRoute: (String) -> () -> Unit,
    private val settingsRepository: SettingsRepository,
) {
    /**
     * Calls nextRoute("aa_battery_settings") on every recomposition, so nextRoute should be cheap
     * and return an equivalent callback each time.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.phone.AABatterySettings(
            nextRoute("aa_battery_settings"),
            settingsRepository
        )
}
