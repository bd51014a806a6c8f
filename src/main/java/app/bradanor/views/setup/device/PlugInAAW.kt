/*
 * Setup screen that asks the user to plug in the AAW. It shows a heading, an illustration and a
 * description, with a Next button at the bottom. Pressing Next does not navigate straight away. It
 * raises a confirmation dialog, and only the dialog's confirm action moves on to the pairing
 * screen. The NavController is optional, so the screen can be composed without navigation; in that
 * case confirming does nothing.
 */
package app.bradanor.views.setup.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.OKDialog

/**
 * Setup screen for plugging in an AAW
 */
@Composable
fun PlugInAAW(controller: NavController? = null) {

    // pad is the inset the scaffold supplies. It is applied before fillMaxSize, so the column
    // fills only the space inside the scaffold's bars.
    SetupScaffold(controller) { pad ->
        Column(
            modifier = Modifier
                .padding(pad)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {

            Text(
                stringResource(R.string.plug_in_aaw),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            // weight(1f) gives the image all the height the two texts and the button leave.
            // ContentScale.Fit scales it into that space without cropping. With SpaceBetween, this
            // keeps the heading at the top and the button at the bottom.
            Image(
                painter = painterResource(R.drawable.ic_frame_dongle),
                contentDescription = null,
                modifier = Modifier
                    .padding(20.dp)
                    .weight(1f),
                contentScale = ContentScale.Fit
            )

            Text(
                stringResource(R.string.plug_in_aaw_desc),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )

            // Remembered, so the flag survives recomposition. It starts false, so the dialog
            // appears only after the button has been pressed.
            var showDialog by remember { mutableStateOf(false) }

            if (showDialog) {
                // The confirm callback navigates to pair_aaw through the safe call. With a null
                // controller, the default, it does nothing.
                OKDialog(R.string.plugged_in,
                    R.string.did_you_plug_in_aaw
                ) { controller?.navigate("pair_aaw") }
            }


            // Pressing only sets the dialog flag. Navigation waits for the user to confirm in the
            // dialog.
            PrimaryButton(
                text = stringResource(R.string.next),
                onClick = {
                    showDialog = true
                }
            )
        }
    }
}
