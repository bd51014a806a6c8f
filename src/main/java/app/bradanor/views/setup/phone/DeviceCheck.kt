/*
 * Shows a scrollable welcome screen with a device picture and two buttons. The first hands control
 * straight to the caller's nextRoute, and the second opens the order address in an external app
 * through ACTION_VIEW. If no activity can be started, the caught exception leads to a snackbar in
 * the Scaffold's host. The snackbar is launched on a coroutine scope tied to this composition
 * because showSnackbar suspends.
 */
package app.bradanor.views.setup.phone

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bradanor.R
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.stringResource
import kotlinx.coroutines.launch

@Composable
fun DeviceCheck(
    nextRoute: () -> Unit
) {
    // remember keeps one host across recompositions, so a snackbar already showing is not lost
    // when the screen redraws.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->

        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.welcome),
                modifier = Modifier.fillMaxWidth().padding(15.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )

            Text(
                text = stringResource(R.string.this_is_bradanor),
                modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.dongle),
                contentDescription = "BradaNor Device",
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().padding(20.dp)
            )

            // nextRoute is passed directly as the click handler, so the caller alone decides what
            // happens next.
            PrimaryButton(text = stringResource(R.string.already_a_device), onClick = nextRoute)

            // LocalContext.current can be read only during composition and not inside the onClick
            // lambda, so the context, strings and scope are captured here before the button is
            // built.
            val context = LocalContext.current
            val orderAddress = stringResource(R.string.order_address)
            val errorStr = stringResource(R.string.open_error)
            val coroutineScope = rememberCoroutineScope()
            SecondaryButton(text = stringResource(R.string.order_now)) {
                try {
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the parsed address, and the catch below turns that into a message
                    // instead of a crash.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(orderAddress)))
                } catch (e: Exception) {
                    // showSnackbar suspends until the snackbar is dismissed, so it runs in a
                    // coroutine rather than inside the click handler itself.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(errorStr)
                    }
                }
            }
        }
    }
}
