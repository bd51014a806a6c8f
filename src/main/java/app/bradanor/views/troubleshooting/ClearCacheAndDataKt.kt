/*
 * Shows a troubleshooting step that asks the user to reset cache and data. It shows a description,
 * a device illustration, a secondary button that calls openAAAppDetails, and a primary button that
 * moves on to nextRoute. Unlike the Bluetooth step, moving on does not depend on coming back from
 * another screen; the user advances by pressing Next.
 */
@file:JvmName("ClearCacheAndDataKt")

package app.bradanor.views.troubleshooting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.util.openAAAppDetails
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun ClearCacheAndData(nextRoute: String, navController: NavController) {
    TroubleshootingScaffold(R.string.clear_title, navController) {
        Text(
            text = stringResource(R.string.clear_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // FillWidth scales the drawable to the padded width and keeps its aspect ratio, so its
        // height follows the screen width.
        Image(
            painterResource(id = R.drawable.ic_device_exploded), "BradaNor Device",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 50.dp, vertical = 10.dp),
            contentScale = ContentScale.FillWidth
        )

        // Read during composition, because CompositionLocals cannot be read inside the click
        // lambda.
        val context = LocalContext.current

        SecondaryButton(
            text = stringResource(R.string.aa_reset)
        ) {
            context.openAAAppDetails()
        }

        PrimaryButton(
            text = stringResource(R.string.next)
        ) {
            // Navigation does not depend on whether the reset was done, so the user can skip it.
            navController.navigate(nextRoute)
        }
    }
}
