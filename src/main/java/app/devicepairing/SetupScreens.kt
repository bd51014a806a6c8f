/*
 * Builds each setup and device screen by passing a title resource, the nav controller and a
 * padding-taking body to `SettingsScreenContent`. Bodies are callable content classes built with a
 * selecting int and invoked with the padding. Most screens are stateless wrappers.
 * `showDeviceSetup` shares one remembered snackbar host between a launched `CoroutineTask` and the
 * screen. `showLoginFlow` takes its title from the view model's state flow. `showConnectionCheck`
 * keeps a mutable status that both picks the title and is handed to the body.
 */
package app.devicepairing

import E3.y_2
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bradanor.background.CoroutineTask
import app.bradanor.background.DeviceController
import app.bradanor.background.LinkStateHolder
import app.bradanor.device.DeviceConnectionStore
import app.login.LoginFlowContent
import app.ota.AdapterStateContent
import app.bradanor.ota.ButtonLambda
import app.ota.ToyotaOptionsContent
import app.bradanor.ota.SettingsScreenContent
import app.terms.TermsSection
import app.ui.SetupScreenEffect
import e0.J1_2
import org.koin.androidx.compose.koinViewModel

/**
 * Setup and device screens built on [SettingsScreenContent].
 */
object SetupScreens {
    /**
     * Each val builds a new `ButtonLambda` with its own int (14, 15, 16) on every call, then
     * invokes it with the padding.
     */
    val deviceListComposable: @Composable (PaddingValues) -> Unit = { padding -> ButtonLambda(14)(padding) }
    val settingsComposable: @Composable (PaddingValues) -> Unit = { padding -> ButtonLambda(15)(padding) }
    val pairingComposable: @Composable (PaddingValues) -> Unit = { padding -> ButtonLambda(16)(padding) }

    @Composable
    fun showDeviceSetup(navController: y_2, deviceManager: DeviceController) {
        SetupScreenEffect()
        // This is remembered without keys, so the task and the screen receive the same host
        // instance for the life of the composition.
        val snackbarHostState = remember { J1_2() }
        val message = stringResource(2131952191)
        // The task is rebuilt only when the device manager, nav controller or message changes.
        val connectTask = remember(deviceManager, navController, message) {
            CoroutineTask(deviceManager, navController, snackbarHostState, message, null, 15)
        }
        // With `Unit` as the only key, the task starts once when the screen enters composition and
        // is cancelled when it leaves. A later rebuilt `connectTask` does not restart it.
        LaunchedEffect(Unit, connectTask)
        SettingsScreenContent(2131951674, navController, snackbarHostState, deviceListComposable)
    }

    @Composable
    fun showDeviceOptions(navController: y_2, deviceManager: DeviceController) {
        // The context is read during composition and captured by the body, which passes it on to
        // `StorageAction`.
        val context: Context = LocalContext.current
        val message = stringResource(2131952674)
        // This uses the same message resource as `showDeviceError`, but variant 0 gives the
        // shorter layout.
        SettingsScreenContent(2131952502, navController) { padding ->
            ContentLambda(context, message, deviceManager, navController, 0)(padding)
        }
    }

    @Composable
    fun showLoginFlow(
        navController: y_2,
        enabled: Boolean = false,
        viewModel: PairingViewModel = koinViewModel(),
        onFinished: () -> Unit
    ) {
        SetupScreenEffect()
        // The title is re-read on every emission. The cast throws `ClassCastException` if the flow
        // holds anything other than `PairingUiState`.
        val uiState = viewModel.stateFlow.collectAsStateWithLifecycle()
        // The body receives the `State` object rather than its value, so it can read newer values
        // itself.
        SettingsScreenContent((uiState.value as PairingUiState).titleRes, navController) { padding ->
            LoginFlowContent(viewModel, enabled, onFinished, uiState)(padding)
        }
    }

    @Composable
    fun showHelp(navController: y_2) {
        // Help and terms share this title resource. `InfoScreenContent` gets 0 here and 1 in
        // `showAbout`.
        SettingsScreenContent(2131952577, navController) { padding ->
            InfoScreenContent(navController, 0)(padding)
        }
    }

    @Composable
    fun showTermsScreen(navController: y_2, onFinished: () -> Unit) {
        SettingsScreenContent(2131952577, navController) { padding ->
            TermsSection(onFinished, 4)(padding)
        }
    }

    @Composable
    fun showAbout(navController: y_2) {
        SettingsScreenContent(2131952615, navController) { padding ->
            InfoScreenContent(navController, 1)(padding)
        }
    }

    @Composable
    fun showToyotaSetup(navController: y_2, setHasToyota: (Boolean) -> Unit) {
        SettingsScreenContent(2131952613, navController) { padding ->
            ToyotaOptionsContent(8, setHasToyota, navController)(padding)
        }
    }

    @Composable
    fun showConnectionCheck(
        navController: y_2,
        autoConnectionDetector: LinkStateHolder,
        statisticsRepository: DeviceConnectionStore
    ) {
        // The status starts as `ConnectionState(60)` and survives recomposition. It is passed as a
        // `MutableState`, so the body can change it.
        val state = remember { mutableStateOf<ConnectionStatus>(ConnectionState(60)) }
        // The title switches to the other resource only while the status is an
        // `ActiveConnectionState`.
        val title = if (state.value is ActiveConnectionState) 2131952303 else 2131952304
        SettingsScreenContent(title, navController) { padding ->
            AdapterStateContent(autoConnectionDetector, navController, statisticsRepository, state, 7)(padding)
        }
    }

    @Composable
    fun showDeviceError(navController: y_2, deviceManager: DeviceController) {
        val context: Context = LocalContext.current
        val message = stringResource(2131952674)
        // Variant 1 adds the image and the extra navigation buttons under the storage and device
        // buttons.
        SettingsScreenContent(2131952102, navController) { padding ->
            ContentLambda(context, message, deviceManager, navController, 1)(padding)
        }
    }
}
