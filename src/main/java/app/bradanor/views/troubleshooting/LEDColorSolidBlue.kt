/*
 * Shows one troubleshooting question asking whether the device now works. Answering yes goes to
 * the fixed "troubleshooting/working" route, while answering no goes to whatever route the caller
 * passes as nextRoute, so the same screen can sit at different points in the flow.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.views.shared.PrimaryButton

/**
 * The controller defaults to null, and both buttons reach navigate only through a safe call, so
 * with no controller the screen still draws but neither button does anything.
 */
@Composable
fun LEDColorSolidBlue(nextRoute: String, controller: NavController? = null) {
    TroubleshootingScaffold(title = R.string.does_it_work_title, controller) {
        Text(
            stringResource(R.string.does_it_work_desc),
            Modifier
                .fillMaxWidth()
                .padding(bottom = 50.dp),
            textAlign = TextAlign.Center
        )

        PrimaryButton(text = stringResource(R.string.yes), onClick = {
            controller?.navigate("troubleshooting/working")
        })
        PrimaryButton(text = stringResource(R.string.no_solid_blue), onClick = {
            controller?.navigate(nextRoute)
        })
    }
}
