/*
 * Guides the user to turn on the AA automatic start setting with a description, an illustration, a
 * button that tries to open the AA settings, and a Next button to nextRoute. The snackbar state is
 * created here and passed to TroubleshootingScaffold, so messages shown from the click handler go
 * to the same host.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.util.openAASettings
import app.bradanor.views.setup.phone.SetupImage
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun StartAAAutomatically(nextRoute: String, navController: NavController) {
    // remember keeps one SnackbarHostState across recompositions, so a snackbar being shown is not
    // lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }
    TroubleshootingScaffold(R.string.start_aa_automatically_title, navController, snackbarHostState) {
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        Text(
            text = stringResource(R.string.start_aa_automatically_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        SetupImage(R.drawable.start_aa_automatically)

        val aaNotFoundErrorMessage = stringResource(R.string.could_not_open_aa_settings)
        SecondaryButton(
            text = stringResource(R.string.open_aa_settings),
            onClick = {
                coroutineScope.launch {
                    try {
                        context.openAASettings()
                    } catch (e: Exception) {
                        Timber.e(e, "Could not open AA settings")
                        snackbarHostState.showSnackbar(aaNotFoundErrorMessage)
                    }
                }
            }
        )

        PrimaryButton(
            text = stringResource(R.string.next),
            onClick = {
                navController.navigate(nextRoute)
            }
        )
    }
}
