/*
 * Shows a troubleshooting screen asking whether the device now works, with three image buttons
 * that each navigate somewhere different. The blinking-blue and solid-blue buttons share a row and
 * go to routes the caller supplies, while the thumbs-up button sits in its own row and goes to a
 * fixed route. All navigation goes through the optional controller.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.views.shared.ImageActionButton

/**
 * The controller defaults to null; the screen still renders, but every button's click does nothing
 * because each uses a safe call on it.
 */
@Composable
fun LEDColorBlinkingBlue(blinkingBlueRoute: String, solidBlueRoute: String, controller: NavController? = null) {
    TroubleshootingScaffold(
        title = R.string.does_it_work_title,
        navController = controller,
        content = {
            Text(
                stringResource(R.string.does_it_work_desc),
                Modifier
                    .fillMaxWidth()
                    .padding(top = 0.dp, bottom = 50.dp),
                textAlign = TextAlign.Center)
            Row(
                Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {
                // The two buttons in this row both have weight 50f, so they split the row's width
                // equally. The 7 dp end padding here plus the 7 dp start padding on the next
                // button leave a 14 dp gap between them.
                ImageActionButton(stringResource(R.string.no_blinking_blue),
                    painterResource(R.drawable.led_blinking_blue),
                    modifier = Modifier
                        .padding(end = 7.dp)
                        .weight(50f)
                        .defaultMinSize(minHeight = 120.dp),
                    onClick = {
                        controller?.navigate(blinkingBlueRoute)
                    }
                )
                // This button mirrors the one beside it but sends the caller's solidBlueRoute.
                ImageActionButton(stringResource(R.string.no_solid_blue),
                    painterResource(R.drawable.led_solid_blue),
                    modifier = Modifier
                        .padding(start = 7.dp)
                        .weight(50f)
                        .defaultMinSize(minHeight = 120.dp),
                    onClick = {
                        controller?.navigate(solidBlueRoute)
                    }
                )
            }
            Row(
                Modifier
                    .padding(top = 14.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top) {
                // As the only weighted child in its row, this button takes all the row's width
                // minus its 7 dp end padding, unlike the half-width pair above. Its route is a
                // hard-coded string rather than a parameter.
                ImageActionButton(stringResource(R.string.yes),
                    painterResource(R.drawable.thumbs_up),
                    modifier = Modifier
                        .padding(end = 7.dp)
                        .weight(50f)
                        .defaultMinSize(minHeight = 120.dp),
                    onClick = {
                        controller?.navigate("troubleshooting/working")
                    }
                )
            }
        }
    )
}
