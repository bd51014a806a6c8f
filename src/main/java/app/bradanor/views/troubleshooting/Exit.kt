/*
 * A Compose screen shown when AA works again. It displays a description and two buttons inside
 * TroubleshootingScaffold. One button goes to the contact-support route, and the other returns to
 * the home destination.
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

@Composable
fun Exit(controller: NavController? = null) {
    TroubleshootingScaffold(R.string.aa_working_title, controller) {
        Text(
            text = stringResource(R.string.aa_working_desc),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = 50.dp),
            textAlign = TextAlign.Center
        )
        PrimaryButton(
            text = stringResource(R.string.contact_support),
            onClick = {
                controller?.navigate("troubleshooting/contact-support")
            }
        )
        // With inclusive = false, every destination above "home" is popped and home stays on
        // screen. If "home" is not on the back stack, nothing is popped.
        PrimaryButton(
            text = stringResource(R.string.close_troubleshooting),
            onClick = {
                controller?.popBackStack("home", inclusive = false)
            }
        )
    }
}
