/*
 * Lists car makes as buttons inside the troubleshooting scaffold, and each press navigates to a
 * blinking-blue troubleshooting route whose last segment names the chosen make. Any car not listed
 * is sent to the different-cable variant instead of a brand-specific one.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun WhichCar(navController: NavController) {
    TroubleshootingScaffold(R.string.which_car_title, navController) {
        Text(
            text = stringResource(R.string.which_car_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        PrimaryButton(
            text = stringResource(R.string.benz),
            onClick = { navController.navigate("troubleshooting/blinking-blue/mercedes") }
        )
        PrimaryButton(
            text = stringResource(R.string.audi),
            onClick = { navController.navigate("troubleshooting/blinking-blue/audi") }
        )
        PrimaryButton(
            text = stringResource(R.string.mazda),
            onClick = { navController.navigate("troubleshooting/blinking-blue/mazda") }
        )
        // Fallback for every make without its own button; its segment is different-cable rather
        // than a brand, so that destination has to exist under the same blinking-blue prefix for
        // navigate to find it.
        PrimaryButton(
            text = stringResource(R.string.other_vehicle),
            onClick = { navController.navigate("troubleshooting/blinking-blue/different-cable") }
        )
    }
}
