/*
 * Provides composable entry points for a set of troubleshooting screens, each wrapping its own
 * content in TroubleshootingScaffold. That scaffold hands the title, snackbar host, back button
 * and optional actions to AppScaffold and lays the content out in a Column. Most entries only
 * choose a title resource, while a few create local state that they pass down to the content. The
 * completion screen loads car settings in a LaunchedEffect, and its content callback runs
 * runTroubleshootingFlow, which saves those settings under the paired device id before calling
 * onComplete.
 */
package app.troubleshooting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.R
import app.background.AutoConnectionDetector
import bluetooth.BtDevice
import app.components.AppScaffold
import app.components.KeepScreenOn
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceRepository
import app.device.CarSettings
import app.setup.SetupScaffold
import app.support.ChannelTalkButtonState
import kotlinx.coroutines.flow.first

@Composable
fun showStartScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.setup,
        navController = navController,
        snackbarHostState = remember { SnackbarHostState() },
    ) {
        StartScreenContent(navController)
    }
}

@Composable
fun showSetupScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.connect,
        navController = navController,
    ) {
        SetupScreenContent(navController)
    }
}

@Composable
fun showStatusScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.library_title,
        navController = navController,
    ) {
        StatusScreenContent(navController)
    }
}

@Composable
fun showDeviceScreen(navController: NavHostController) {
    // The context is read in the outer composable and passed to the content explicitly.
    val context = LocalContext.current
    TroubleshootingScaffold(
        titleRes = R.string.menu_activity_title,
        navController = navController,
    ) {
        DeviceScreenContent(navController, context)
    }
}

@Composable
fun showConnectionScreen(
    deviceManager: BtDevice,
    navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.menu_title,
        navController = navController,
    ) {
        ConnectionScreenContent(deviceManager, navController)
    }
}

@Composable
fun showHelpScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.library_description,
        navController = navController,
    ) {
        HelpScreenContent(navController)
    }
}

@Composable
fun showTroubleshootingPage(
    titleResId: Int,
    messageResId: Int,
    type: String?,
    navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = titleResId,
        navController = navController,
    ) {
        // The message resource becomes the displayed title text, and type becomes the route the
        // button navigates to, so a null type leaves the button inert.
        ScaffoldContentLambda(messageResId, navController, type)
    }
}

@Composable
fun showRepairScreen(
    navController: NavHostController,
    packageName: String?,
    deviceManager: BtDevice,
    retentionWindow: Boolean) {
    // Coroutines launched in this scope are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    TroubleshootingScaffold(
        titleRes = R.string.support_title,
        navController = navController,
    ) {
        RepairScreenContent(coroutineScope, deviceManager, navController, packageName, retentionWindow)
    }
}

@Composable
fun showChannelTalkScreen(
    navController: NavHostController,
    channelTalkButtonState: ChannelTalkButtonState) {
    val context = LocalContext.current
    TroubleshootingScaffold(
        titleRes = R.string.troubleshooting_guide_description,
        navController = navController,
        actions = { ChannelTalkActions(navController) },
    ) {
        ChannelTalkScreenContent(navController, context, channelTalkButtonState)
    }
}

// Shared scaffold of the troubleshooting screens: back navigation plus a column of content.
@Composable
fun TroubleshootingScaffold(
    titleRes: Int,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState = remember { SnackbarHostState() },
    actions: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // The default snackbar host is remembered per scaffold, so content can reach it only when the
    // caller creates the host and passes it in, as showUpdateScreen does.
    AppScaffold(
        title = titleRes,
        snackbarHostState = snackbarHostState,
        navigationIcon = { BackButton(navController) },
        actions = actions,
    ) {
        // The Column gives the content lambda its ColumnScope receiver.
        Column { content() }
    }
}

@Composable
fun showUpdateScreen(
    statusTitleRes: Int,
    retentionWindowMillis: Int,
    nextRoute: (String) -> String,
    detail: String?,
    version: String = "1.0.0",
    navController: NavHostController,
    deviceManager: BtDevice,
    update: (String) -> Unit,
) {
    // The display is kept on while this screen is composed.
    KeepScreenOn()
    val snackbarHostState = remember { SnackbarHostState() }
    // Because the scaffold reads intValue, any write to this state by the content changes the
    // title and triggers recomposition.
    val titleResState = remember { mutableIntStateOf(R.string.to_scan_qr_code) }
    // Untyped nullable state that starts as null and survives recomposition, handed to the
    // content.
    val startTimeMillis = remember<MutableState<Any?>> { mutableStateOf(value = null) }
    TroubleshootingScaffold(
        titleRes = titleResState.intValue,
        navController = navController,
        snackbarHostState = snackbarHostState,
    ) {
        // The content receives the same snackbar host as the scaffold, so any messages it shows
        // appear in this screen's host.
        UpdateScreenContent(deviceManager, nextRoute, update, detail, navController, statusTitleRes, version, retentionWindowMillis, snackbarHostState, startTimeMillis, titleResState)
    }
}

@Composable
fun showCompletionScreen(
    titleRes: Int,
    nextRoute: Int,
    navController: NavHostController,
    appSettingsRepository: AppSettingsRepository,
    deviceManager: BtDevice,
    deviceRepository: DeviceRepository,
    onComplete: (CarSettings) -> Unit,
) {
    // Holds default CarSettings() until the load below finishes.
    val deviceState = remember { mutableStateOf(value = CarSettings()) }
    // Keyed on Unit, so the load runs once per entry into composition and is not restarted by
    // recomposition or by changed parameters.
    LaunchedEffect(Unit) {
        deviceState.value = loadCarSettings(deviceManager, deviceRepository, appSettingsRepository)
    }
    TroubleshootingScaffold(
        titleRes = titleRes,
        navController = navController,
        snackbarHostState = remember { SnackbarHostState() },
    ) {
        CompletionScreenContent(nextRoute, deviceState) {
            // deviceState.value is read when the callback runs, so if the load has not finished,
            // the default settings are saved and reported.
            runTroubleshootingFlow(deviceManager, onComplete, appSettingsRepository, deviceRepository, deviceState.value)
        }
    }
}

@Composable
fun showAutoConnectionScreen(
    navController: NavHostController,
    autoConnectionDetector: AutoConnectionDetector,
    deviceManager: BtDevice,
    detail: String?,
) {
    KeepScreenOn()
    // Uses SetupScaffold instead of TroubleshootingScaffold.
    SetupScaffold(
        titleRes = R.string.library_summary,
        navController = navController,
    ) {
        AutoConnectionScreenContent(deviceManager, navController, detail, autoConnectionDetector)
    }
}

@Composable
fun showFinishScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.troubleshooting_guide_title,
        navController = navController,
    ) {
        FinishScreenContent(navController)
    }
}

@Composable
fun showErrorScreen(navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.action_cancel,
        navController = navController,
    ) {
        ErrorScreenContent(navController)
    }
}

@Composable
fun showResultScreen(
    route: String?,
    navController: NavHostController) {
    TroubleshootingScaffold(
        titleRes = R.string.failure_title,
        navController = navController,
    ) {
        ResultScreenContent(navController, route)
    }
}

// Saves the car settings for the currently paired device, if one is known, then reports them.
private suspend fun runTroubleshootingFlow(
    deviceManager: BtDevice,
    onComplete: (CarSettings) -> Unit,
    appSettingsRepository: AppSettingsRepository,
    deviceRepository: DeviceRepository,
    carSettings: CarSettings,
) {
    // first() suspends until the flow emits, then takes that single value.
    val device = deviceManager.currentDevice.first()
    // The id is null when there is no current device, when the store emits null, or when its info
    // is null.
    val pairedId = if (device != null) {
        deviceRepository.deviceStore(device.address).first()?.info?.id
    } else {
        null
    }
    // With no paired id nothing is written, but onComplete below is still called.
    if (pairedId != null) {
        // DataStore's updateData applies the transform to the stored settings and suspends until
        // the new value is written.
        appSettingsRepository.dataStore.updateData { settings -> settings.withCarSettings(pairedId, carSettings) }
    }
    // Called only after any write has completed.
    onComplete(carSettings)
}
