/*
 * A Compose setup screen that drives device pairing from the view model's state flow and keeps the
 * display on while it is shown. Each new state sets the title, image caption, buttons and one side
 * effect: launching a system pairing sender, asking the model to search, opening Bluetooth
 * settings, or finishing. Results from launched activities go back to the model through pairDevice
 * or checkNewDevice, which then emits the next state, so control loops between model and screen.
 * Both button handlers save the model's current device list before running the state's action.
 */
package app.bradanor.views.setup.device

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.views.setup.device.PairAAWViewModel.State
import app.bradanor.views.shared.KeepScreenOn
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * applyDefaultSettings is passed unchanged to pairDevice and checkNewDevice, and onFinished runs
 * once the state becomes Paired.
 */
@Composable
fun PairAAW(
    navController: NavController,
    applyDefaultSettings: Boolean = false,
    model: PairAAWViewModel = hiltViewModel(),
    onFinished: () -> Unit,
) {
    KeepScreenOn()

    val uiState by model.state.collectAsStateWithLifecycle()

    SetupScaffold(navController) { padding ->
        Column(
            modifier = Modifier.padding(padding).fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The cast requires the hosting context to be an Activity; it is handed to findDevice
            // and to primary actions.
            val activity = LocalContext.current as Activity
            // Saveable so the list survives configuration changes. The buttons fill it with the
            // devices known before their action runs, and checkNewDevice later receives it after
            // Bluetooth settings closes.
            var devices: List<String> by rememberSaveable { mutableStateOf(emptyList()) }

            when (uiState) {
                is State.Searching -> {
                    val sender = (uiState as State.Searching).sender
                    // A Searching state that carries a sender has a pairing dialog ready to show;
                    // without one the model is asked to search.
                    if (sender != null) {
                        val launcher = rememberLauncherForActivityResult(
                            ActivityResultContracts.StartIntentSenderForResult()) {
                            model.pairDevice(it, applyDefaultSettings)
                        }
                        // Keyed by Unit, the effect starts once when this branch enters
                        // composition, so recompositions in the same state do not launch the
                        // dialog again.
                        LaunchedEffect(Unit) {
                            launcher.launch(
                                    IntentSenderRequest.Builder(sender)
                                        .build())
                        }
                    } else {
                        LaunchedEffect(Unit) {
                            model.findDevice(activity)
                        }
                    }
                }
                State.ManualPairing -> {
                    // The activity result itself is ignored; closing Bluetooth settings, however
                    // it ends, hands checkNewDevice the device list saved by the button that led
                    // here.
                    val launcher = rememberLauncherForActivityResult(
                        ActivityResultContracts.StartActivityForResult()) {
                        model.checkNewDevice(devices, applyDefaultSettings)
                    }
                    LaunchedEffect(Unit) {
                        launcher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    }
                }
                // Runs onFinished once each time the Paired branch enters composition.
                State.Paired -> LaunchedEffect(Unit) {
                    onFinished()
                }
                else -> {

                }
            }
            Text(stringResource(uiState.title),
                Modifier.padding(horizontal = 10.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Image(
                painter = painterResource(R.drawable.ic_searching),
                contentDescription = null,
                modifier = Modifier.padding(20.dp).weight(1f),
                contentScale = ContentScale.Fit
            )
            Text(
                stringResource(uiState.text),
                Modifier.padding(horizontal = 10.dp),
                textAlign = TextAlign.Center
            )

            val scope = rememberCoroutineScope()

            // The button only appears when the state offers a secondary action, and it always
            // carries the Bluetooth settings label whatever that action does.
            if (uiState.secondaryAction != null) {
                SecondaryButton(
                    text = stringResource(R.string.open_bluetooth_settings)
                ) {
                    // The list is read and saved before the action runs, so the devices known at
                    // that moment are what checkNewDevice receives after settings closes.
                    scope.launch {
                        devices = model.devices.first()
                        uiState.secondaryAction!!.invoke()
                    }
                }
            }
            PrimaryButton(
                text = stringResource(uiState.primaryActionText),
                enabled = uiState.primaryAction != null) {
                scope.launch {
                    devices = model.devices.first()
                    // The activity is passed because primary actions take it as their argument,
                    // the same way findDevice does.
                    uiState.primaryAction!!.invoke(activity)
                }
            }
        }
    }
}
