/*
 * Ends the troubleshooting flow with a success message. A secondary button opens the FAQ address
 * in a browser through openUrl. A primary button closes the flow by navigating home.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.util.openUrl
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun WorkingConnection(
    navController: NavController,
) {
    TroubleshootingScaffold(title = R.string.aa_working_title, navController = navController) {
        val context = LocalContext.current

        Text(
            text = stringResource(id = R.string.aa_working_desc),
            modifier = defaultTextModifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // Resolved during composition, so the click handler only uses the already-read string.
        val faqAddress = stringResource(id = R.string.faq_address)

        // The link opens through the context captured above, outside the navigation stack.
        SecondaryButton(
            text = stringResource(id = R.string.see_faq)
        ) {
            context.openUrl(faqAddress)
        }

        PrimaryButton(text = stringResource(id = R.string.close_troubleshooting)) {
            // Returns to a fresh home, as the close icon does; also when troubleshooting was opened
            // from the setup's timeout, which left no home on the stack.
            navController.navigate("home") { popUpTo("home") { inclusive = true } }
        }
    }
}
