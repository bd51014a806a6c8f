package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.bradanor.repository.SettingsRepository

internal class EnableAADestination(
    private val nextRoute: (String) -> () -> Unit,
    private val settingsRepository: SettingsRepository,
) {
    /**
     * "enable_aa" is the key handed to nextRoute; it must stay in step with the keys nextRoute
     * handles.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.phone.EnableAA(
            nextRoute("enable_aa"),
            settingsRepository
        )
}
