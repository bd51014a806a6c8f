package app.bradanor.views.setup.device

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

/**
 * Explains that Toyota and Lexus cars need a Y-cable. Next continues setup once the user has one.
 */
@Composable
fun NoYCable(
    navController: NavController,
    deviceManager: AAWDeviceManager
) = YCableScreen(navController, deviceManager, R.string.no_y_cable_title, R.string.no_y_cable_desc) {
    PrimaryButton(text = stringResource(R.string.next), onClick = {
        navController.navigate("plug_in_aaw")
    })
}
