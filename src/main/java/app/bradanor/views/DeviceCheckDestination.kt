package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/** Setup wizard */
internal class DeviceCheckDestination(
    private val nextRoute: (String) -> () -> Unit,
) {
    /**
     * Each recomposition calls nextRoute with this step's key, which must match the keys nextRoute
     * expects.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.phone.DeviceCheck(
            nextRoute("device_check")
        )
}
