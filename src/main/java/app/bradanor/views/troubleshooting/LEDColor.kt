/*
 * Lays out the LED question inside the troubleshooting scaffold as a centred description followed
 * by three rows of two image buttons. Each button only navigates to a route from
 * TroubleShootingRoutes, and nothing is stored. The last button shows a vector icon, while every
 * other button uses a drawable.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.ImageActionButton
import app.bradanor.views.shared.stringResource

/**
 * Asks which LED pattern the device shows. Each answer opens the first step of that pattern's flow.
 */
@Composable
fun LEDColor(navController: NavController) {
    TroubleshootingScaffold(R.string.led_color_title, navController) {
        // defaultTextModifier adds 10.dp padding on every side, and fillMaxWidth then lets the
        // centred text span the full width.
        Text(
            text = stringResource(R.string.led_color_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        // Two equally weighted buttons per row; the 7.dp end and start paddings leave a 14.dp gap
        // between them, matching the rows' top spacing.
        Row(
            Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // weight(50f) on both buttons splits the row width evenly. Only the ratio to the
            // sibling's weight matters, so 1f on each would give the same split.
            ImageActionButton(
                stringResource(R.string.blinking_green),
                painterResource(R.drawable.led_blinking_green),
                modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.BlinkingGreen.CLEAR_DATA) }
            )
            // Padding comes before weight, so the 7.dp is taken out of this button's half of the
            // row. defaultMinSize lets a button grow taller than 120.dp for a long label but never
            // shrink below it.
            ImageActionButton(
                stringResource(R.string.blinking_blue),
                painterResource(R.drawable.led_blinking_blue),
                modifier = Modifier.padding(start = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.BlinkingBlue.WHICH_CAR) }
            )
        }
        // The two weighted children fill the whole width, so SpaceBetween has no free space to
        // spread and the gap comes only from the paddings. Alignment.Top keeps the tops level when
        // one button is taller.
        Row(
            Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            ImageActionButton(
                stringResource(R.string.solid_blue),
                painterResource(R.drawable.led_solid_blue),
                modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.SolidBlue.HAS_START_ISSUES) }
            )
            ImageActionButton(
                stringResource(R.string.solid_white),
                painterResource(R.drawable.led_solid_white),
                modifier = Modifier.padding(start = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.SolidWhite.RESET_DEVICE) }
            )
        }
        Row(
            Modifier
                .padding(top = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Most routes come from a nested object per LED pattern, but SOLID_GREEN is a single
            // route on TroubleShootingRoutes itself.
            ImageActionButton(
                stringResource(R.string.solid_green),
                painterResource(R.drawable.led_solid_green),
                modifier = Modifier.padding(end = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.SOLID_GREEN) }
            )
            // This answer uses a Material icon instead of an LED picture. rememberVectorPainter
            // turns the icon into a painter and keeps it across recompositions.
            ImageActionButton(
                stringResource(R.string.other_issue),
                rememberVectorPainter(Icons.Default.QuestionMark),
                modifier = Modifier.padding(start = 7.dp).weight(50f).defaultMinSize(minHeight = 120.dp),
                onClick = { navController.navigate(TroubleShootingRoutes.OtherIssues.CONTACT_OR_FAQ) }
            )
        }
    }
}
