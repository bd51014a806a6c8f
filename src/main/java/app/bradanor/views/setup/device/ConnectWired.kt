/*
 * Shows a setup screen that asks the user to start the car and plug the phone in by cable. The
 * Next button only raises a local flag. That flag shows a confirmation dialog, and the dialog's
 * callback is what navigates to the "wait_for_wired" route.
 */
package app.bradanor.views.setup.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.dialogs.OKDialog

/**
 * The controller defaults to null, so the screen can be composed without one; in that case the
 * dialog callback does nothing.
 */
@Composable
fun ConnectWired(controller: NavController? = null) {
    SetupScaffold(controller) { padding ->
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            Text(
                stringResource(R.string.start_car),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h4
            )

            // weight(1f) gives the image all the height left over by the texts and button, and
            // ContentScale.Fit keeps its aspect ratio.
            Image(
                painterResource(R.drawable.ic_step1), null,
                Modifier
                    .padding(50.dp)
                    .weight(1f),
                contentScale = ContentScale.Fit
            )

            Text(
                stringResource(R.string.connect_phone),
                Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )

            // remember keeps the flag across recompositions; setting it to true recomposes the
            // column and shows the dialog.
            var showDialog by remember { mutableStateOf(false) }
            if (showDialog) {
                OKDialog(R.string.plugged_in, R.string.did_you_plug_in_phone) {
                    // This runs only with a non-null controller, and the route must match a
                    // destination in its graph.
                    controller?.navigate("wait_for_wired")
                }
            }

            PrimaryButton(
                text = stringResource(R.string.next), onClick = { showDialog = true }
            )
        }
    }
}
