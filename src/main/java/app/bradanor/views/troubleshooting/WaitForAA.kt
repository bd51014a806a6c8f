/*
 * Shows a countdown while waiting for Android Auto to start, then leaves by navigating either to
 * the working-troubleshooting route or to the caller-supplied fail route. One LaunchedEffect
 * drives both outcomes. A child coroutine lowers the remembered timer once per second and
 * navigates to failRoute at zero. Meanwhile the effect body waits at least five seconds, then
 * waits for the detector's connected flow to emit true. The number Text reads the timer, so each
 * decrement redraws the shown count.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.KeepScreenOn
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource

/**
 * Seconds the countdown starts from; with one-second steps the fail route is reached about 40
 * seconds after the screen opens.
 */
const val DEFAULT_TIMEOUT = 40
const val DUMMY_TIMEOUT = 2

@Composable
fun WaitForAA(
    navController: NavController,
    autoConnectionDetector: AutoConnectionDetector,
    deviceManager: AAWDeviceManager,
    failRoute: String,
) {
    KeepScreenOn()

    SetupScaffold(
        navController = navController
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Remembered inside the Column, so recompositions keep the running count instead of
            // resetting it to DEFAULT_TIMEOUT.
            var timer by remember { mutableIntStateOf(DEFAULT_TIMEOUT) }
            // Keyed on Unit, so the effect starts once when the screen enters composition; the
            // child launch shares its scope, so leaving composition cancels the countdown as well.
            LaunchedEffect(Unit) {
                // count down and go to the fail route when the timeout runs out
                launch {
                    while (timer > 0) {
                        delay(1000)
                        timer--
                    }
                    navController.navigate(failRoute)
                }

                // wait at least 5s before navigating to success
                delay(5000)
                // wait until Android Auto is connected
                autoConnectionDetector.connected.first {
                    it
                }
                // Reached only after connected has emitted true; for example, a connection seen at
                // second 2 still navigates at second 5, when the timer reads about 35.
                navController.navigate("troubleshooting/working")
            }

            Text(
                text = stringResource(R.string.launching),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            Text(
                text = "$timer",
                modifier = defaultTextModifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            // weight(1f) gives the image the height left between the texts, and ContentScale.Fit
            // scales it within that space without cropping.
            Image(
                modifier = Modifier
                    .padding(20.dp)
                    .weight(1f),
                painter = painterResource(id = R.drawable.ic_launch),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )

            Text(
                text = stringResource(R.string.aa_should_start),
                modifier = defaultTextModifier,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
        }
    }
}
