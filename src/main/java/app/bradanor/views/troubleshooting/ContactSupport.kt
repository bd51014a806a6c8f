/*
 * Renders the contact-support troubleshooting screen with a fixed title, a centered description, a
 * support illustration and then a PrimarySupportButton. The screen keeps no state of its own. The
 * device manager and navigation controller are only passed through to that button, which decides
 * what contacting support does.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.PrimarySupportButton
import app.bradanor.views.shared.stringResource

@Composable
fun ContactSupport(
    deviceManager: AAWDeviceManager,
    navController: NavController,
) {

    TroubleshootingScaffold(R.string.contact_support_title, navController) {
        Text(
            text = stringResource(R.string.contact_support_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // FillWidth scales the drawable so its width fills the space left after 40 dp of padding
        // on each side, keeping its aspect ratio, so its height follows the screen width.
        Image(
            painter = painterResource(R.drawable.ic_support),
            contentDescription = "BradaNor Device",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            contentScale = ContentScale.FillWidth
        )

        PrimarySupportButton(deviceManager = deviceManager, navController = navController)
    }
}
