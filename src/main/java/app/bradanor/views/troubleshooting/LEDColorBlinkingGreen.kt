/*
 * Shows a troubleshooting question about whether the device works: a centered description, then
 * two rows of two image buttons. Each button only navigates. Three buttons go to routes passed in
 * by the caller, and the affirmative one goes to a fixed route. When controller is null, which is
 * the default, every tap does nothing.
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
 * The three route strings are passed unchanged to navigate on their matching buttons.
 */
@Composable
fun LEDColorBlinkingGreen(
    blinkingGreenRoute: String,
    blinkingBlueRoute: String,
    solidBlueRoute: String,
    controller: NavController? = null,
) {
    TroubleshootingScaffold(title = R.string.does_it_work_title, controller) {
        Text(
            stringResource(R.string.does_it_work_desc),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 50.dp),
            textAlign = TextAlign.Center,
        )
        Row(Modifier.padding(top = 14.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons carry weight 50f, so they split the row into equal halves. This
            // button's 7dp end padding and the next one's 7dp start padding form a 14dp gap.
            ImageActionButton(stringResource(R.string.no_blinking_blue), painterResource(R.drawable.led_blinking_blue), modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp), onClick = { controller?.navigate(blinkingBlueRoute) })
            ImageActionButton(stringResource(R.string.no_solid_blue), painterResource(R.drawable.led_solid_blue), modifier = Modifier.padding(start = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp), onClick = { controller?.navigate(solidBlueRoute) })
        }
        // This row repeats the first row's layout, so the four buttons form a two-by-two grid.
        Row(Modifier.padding(top = 14.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            ImageActionButton(stringResource(R.string.no_blinking_green), painterResource(R.drawable.led_blinking_green), modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp), onClick = { controller?.navigate(blinkingGreenRoute) })
            // Unlike the other three buttons, this one's route is hardcoded, so callers can't
            // change where it leads.
            ImageActionButton(stringResource(R.string.yes), painterResource(R.drawable.thumbs_up), modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp), onClick = { controller?.navigate("troubleshooting/working") })
        }
    }
}
