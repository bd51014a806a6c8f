/*
 * A Compose troubleshooting screen that walks the user through turning on wireless projection. It
 * is drawn inside TroubleshootingScaffold, using this screen's title and a snackbar state the
 * screen creates. The body shows text, a series of step images, more text and a final image. It
 * then offers a button that opens the AA settings in a coroutine and shows a snackbar if that
 * fails. A second button navigates to the wireless projection result route.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.util.openAASettings
import app.bradanor.views.setup.phone.SetupImage
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun EnableWirelessProjection(controller: NavController? = null) {
    // The state is remembered so it survives recomposition. The same object goes to
    // TroubleshootingScaffold and to the catch block below, so both refer to one snackbar host.
    val state = remember { SnackbarHostState() }
    TroubleshootingScaffold(R.string.wireless_projection_auto_title, controller, state) {
        // showSnackbar is a suspend function, so the click handler needs a scope. This scope is
        // tied to the composition, and its jobs are cancelled when the screen leaves.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        Text(
            text = stringResource(R.string.wireless_projection_auto_desc),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center
        )
        SetupImage(R.drawable.tap_version)
        SetupImage(R.drawable.select_ok)
        SetupImage(R.drawable.dev_settings_select)
        SetupImage(R.drawable.add_wireless)
        Text(
            text = stringResource(R.string.wireless_projection_auto_2_desc),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(10.dp),
            textAlign = TextAlign.Center
        )
        SetupImage(R.drawable.bradanor_enabled)
        // The message is resolved here, during composition, because stringResource can only be
        // called from a composable and not inside the onClick lambda.
        val aaNotFoundErrorMessage = stringResource(R.string.could_not_open_aa_settings)
        SecondaryButton(
            onClick = {
                coroutineScope.launch {
                    // Any exception from openAASettings is logged and turned into a snackbar
                    // message, so a failure does not escape the coroutine.
                    try {
                        context.openAASettings()
                    } catch (e: Exception) {
                        Timber.e(e, "Could not open AA settings")
                        state.showSnackbar(aaNotFoundErrorMessage)
                    }
                }
            },
            text = stringResource(R.string.open_aa_settings)
        )
        // With a null controller, which the default parameter allows, the click does nothing.
        PrimaryButton(
            text = stringResource(R.string.next),
            onClick = {
                controller?.navigate("troubleshooting/blinking-green/wireless-projection-result")
            }
        )
    }
}
