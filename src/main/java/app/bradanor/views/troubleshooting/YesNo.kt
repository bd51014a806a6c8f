/*
 * Shows one yes/no troubleshooting step: the description text centred inside the shared
 * troubleshooting scaffold, then a Yes and a No button. Each button navigates the given
 * NavController to the route the caller passed for that answer. No state is kept here, so the
 * whole flow is built from the routes callers chain together.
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

/**
 * Troubleshooting question with a yes and a no answer, each leading to its own route. title and
 * description are string resource ids.
 */
@Composable
fun YesNo(
    title: Int,
    description: Int,
    yesRoute: String,
    noRoute: String,
    navController: NavController
) {
    // The title id and the NavController go to TroubleshootingScaffold, and the text and buttons
    // below are passed in as its content.
    TroubleshootingScaffold(title, navController) {
        Text(
            text = stringResource(description),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        PrimaryButton(
            text = stringResource(R.string.yes),
            onClick = {
                navController.navigate(yesRoute)
            }
        )

        PrimaryButton(
            text = stringResource(R.string.no),
            onClick = {
                navController.navigate(noRoute)
            }
        )
    }
}
