/*
 * A generic troubleshooting step that shows the caller's title and description resources and a
 * Next button navigating to nextRoute. It holds no state, so steps can reuse it by varying only
 * the ids and the route.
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
fun Next(title: Int, description: Int, nextRoute: String, navController: NavController) {
    TroubleshootingScaffold(title, navController) {
        Text(
            text = stringResource(description),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        PrimaryButton(
            text = stringResource(R.string.next),
            onClick = {
                navController.navigate(nextRoute)
            }
        )
    }
}
