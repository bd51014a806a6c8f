/*
 * Shows a setup screen that waits for the detector's connected flow to report a connection and
 * counts down TIMEOUT seconds while it reports false. A LaunchedEffect maps that flow into a
 * ConnectionState held in remembered state. Every text, the dialog and the button below read that
 * single value on each recomposition. Success enables the finish button, which goes to "country".
 * Timeout opens a dialog that either goes home or records a troubleshooting start and opens
 * troubleshooting. Each of these navigations pops "setup" inclusively from the back stack.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.repository.StatisticsRepository
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.SimpleAlertDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Countdown length in seconds, since the loop below delays 1000 ms per step.
 */
const val TIMEOUT = 60

@Composable
fun WaitForAA(
    navController: NavController,
    autoConnectionDetector: AutoConnectionDetector,
    statisticsRepository: StatisticsRepository
) {
    SetupScaffold(navController) { padding ->
        Column(
            modifier =
                Modifier
                    .padding(padding)
                    .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Starts as Waiting(TIMEOUT) so the first frame shows the full count before the flow
            // emits anything.
            val waitForAAState = remember { mutableStateOf<ConnectionState>(ConnectionState.Waiting(TIMEOUT)) }
            // Scope tied to this composition, needed because onConfirm is not a suspend lambda but
            // the statistics call is launched from it.
            val coroutineScope = rememberCoroutineScope()

            // Keyed on Unit, so collection starts once when the screen enters composition and is
            // cancelled when it leaves.
            LaunchedEffect(Unit) {
                // Counts down while not connected; restarts on every connection change.
                autoConnectionDetector.connected
                    .transformLatest { isConnected ->
                        if (isConnected) {
                            emit(ConnectionState.Success)
                        } else {
                            // With TIMEOUT 60 this emits Waiting(60) down to Waiting(1), one per
                            // second, then Timeout after about 60 s. A later false value, even
                            // after Timeout, starts a fresh count from 60.
                            var remaining = TIMEOUT
                            while (remaining > 0) {
                                emit(ConnectionState.Waiting(remaining))
                                remaining--
                                delay(1000)
                            }
                            // Reached only if no new connected value arrives during the whole
                            // countdown.
                            emit(ConnectionState.Timeout)
                        }
                    }.collect { waitForAAState.value = it }
            }

            val titleResource =
                if (waitForAAState.value == ConnectionState.Success) {
                    R.string.launched
                } else {
                    R.string.launching
                }
            Text(
                text = stringResource(titleResource),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            // Only Waiting yields a number, so Success and Timeout leave this text empty while it
            // keeps its padded slot.
            val timer = (waitForAAState.value as? ConnectionState.Waiting)?.timer?.let { "$it" }.orEmpty()
            Text(
                text = timer,
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            // weight(1f) gives the image whatever height the texts and button leave in the column.
            Image(
                painter = painterResource(R.drawable.ic_launch),
                contentDescription = null,
                modifier =
                    Modifier
                        .padding(20.dp)
                        .weight(1f),
                contentScale = ContentScale.Fit,
            )

            val messageResource =
                when (waitForAAState.value) {
                    ConnectionState.Success -> {
                        R.string.aa_running
                    }
                    ConnectionState.Timeout -> {
                        R.string.aa_no_start
                    }
                    is ConnectionState.Waiting -> {
                        R.string.aa_should_start
                    }
                }
            Text(
                text = stringResource(messageResource),
                modifier =
                    Modifier
                        .padding(10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )

            // Shown while the state stays Timeout; a later connection turns it into Success and
            // removes the dialog.
            if (waitForAAState.value is ConnectionState.Timeout) {
                SimpleAlertDialog(
                    message = R.string.aa_no_start_wireless,
                    onDismiss = { navController.navigate("home") { popUpTo("setup") { inclusive = true } } },
                    onConfirm = {
                        coroutineScope.launch {
                            // Runs before navigation inside the same coroutine, so navigation
                            // waits for the counter update to return.
                            statisticsRepository.increaseStartedTroubleshooting()
                            navController.navigate("troubleshooting/selection-screen") { popUpTo("setup") { inclusive = true } }
                        }
                    },
                    titleRes = R.string.timeout,
                    confirmRes = R.string.open_troubleshooting,
                    dismissRes = R.string.cancel,
                )
            }

            // Enabled only once the state is Success; while Waiting or after Timeout it cannot be
            // pressed.
            PrimaryButton(
                text = stringResource(id = R.string.finish),
                enabled = waitForAAState.value == ConnectionState.Success,
            ) {
                navController.navigate("country") { popUpTo("setup") { inclusive = true } }
            }
        }
    }
}
