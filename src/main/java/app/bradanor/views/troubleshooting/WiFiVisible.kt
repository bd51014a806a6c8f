/*
 * Shows a troubleshooting step that asks whether a Wi-Fi network is visible, with a button that
 * opens the system Wi-Fi settings between two explanatory texts. Yes leads to the blinking-green
 * wireless-projection route and no to the blinking-green wifi-24ghz-switch route.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.util.openWiFiSettings
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton

@Composable
fun WifiVisible(controller: NavController? = null) {
    TroubleshootingScaffold(title = R.string.is_wifi_visible_title, controller) {
        Text(
            stringResource(R.string.is_wifi_visible_desc),
            Modifier.fillMaxWidth().padding(bottom = 15.dp),
            textAlign = TextAlign.Center
        )

        // The context is read here during composition because LocalContext.current is a composable
        // read and cannot be called inside the onClick lambda, which runs later outside
        // composition; the lambda captures this value instead.
        val context = LocalContext.current

        SecondaryButton(text = stringResource(R.string.open_wifi_settings), onClick = {
            context.openWiFiSettings()
        })

        Text(
            stringResource(R.string.is_wifi_visible_desc2),
            Modifier.fillMaxWidth().padding(bottom = 50.dp),
            textAlign = TextAlign.Center
        )

        // Both answers use a safe call on the controller, so with the default null controller
        // neither one navigates.
        PrimaryButton(text = stringResource(R.string.yes), onClick = {
            controller?.navigate("troubleshooting/blinking-green/wireless-projection")
        })
        PrimaryButton(text = stringResource(R.string.no), onClick = {
            controller?.navigate("troubleshooting/blinking-green/wifi-24ghz-switch")
        })
    }
}
