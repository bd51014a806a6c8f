package app.bradanor.views

import androidx.compose.runtime.Composable

/**
 * Setup wizard. nextRoute is the callback that moves on from "device_check", built by the caller
 * from this step's key.
 */
@Composable
internal fun deviceCheckScreen(nextRoute: () -> Unit) =
    app.bradanor.views.setup.phone.DeviceCheck(
        nextRoute
    )
