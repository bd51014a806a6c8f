/*
 * Shows a troubleshooting screen with the caller's title and a centered description, both given as
 * string resource ids. It offers two ways on: a primary button that navigates to the
 * caller-supplied route for contacting support, and a secondary button that opens the FAQ address.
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
fun ContactOrFAQ(
    title: Int,
    description: Int,
    route: String,
    navController: NavController
) {
    // The context is captured during composition so the FAQ click handler can open a URL with it
    // later.
    val context = LocalContext.current

    TroubleshootingScaffold(title, navController) {
        Text(
            text = stringResource(description),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        PrimaryButton(
            text = stringResource(R.string.contact_support),
            onClick = {
                navController.navigate(route)
            }
        )

        // The address is resolved here, before the click handler, so the handler only passes the
        // captured value to openUrl.
        val faqAddress = stringResource(R.string.faq_address)
        SecondaryButton(
            text = stringResource(R.string.see_faq),
            onClick = {
                context.openUrl(faqAddress)
            }
        )
    }
}
