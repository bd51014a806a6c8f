/*
 * Composable entry points that wrap each screen in SettingSwitches.screen with a title resource
 * and the navigation controller, plus thin wrappers over confirmation, single-choice and changelog
 * dialogs. Most screens also remember a J1_2 dialog controller and hand it to both the frame and
 * their content. Screens backed by view models get them from Koin, collect their state, and launch
 * an error snackbar while that state carries a positive errorRes. The device settings screen
 * remembers its flows, collects them into state and passes everything down to
 * DeviceSettingsContent.
 */
package app.bradanor.ota

import E3.y_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.bradanor.R
import app.bradanor.background.AppSettings
import app.bradanor.background.MappedFlow
import app.bradanor.device.AppSettingsRepository
import app.permission.dialog.confirmationDialog
import app.permission.dialog.singleChoiceDialog
import app.ui2.SettingSwitches
import e0.J1_2
import e0.d1_2
import org.koin.androidx.compose.koinViewModel

@Composable
fun showOpenDialog(onOpenDialog: () -> Unit) {
    // The cast of e0.U_2.a.current to e0.S_2 throws ClassCastException if the provided value is
    // another type.
    d1_2.g(
        onOpenDialog,
        null,
        false,
        null,
        e0.z_2.c(0L, (e0.U_2.a.current as e0.S_2).a),
        null
    ) {
        OpenDialogIcon()
    }
}

@Composable
fun showChangelogDialog(changelog: String, onDismiss: () -> Unit) {
    // onDismiss is passed both as the first argument and into ChangelogDismissButton, so both
    // paths end in the same callback.
    d1_2.a(
        onDismiss,
        { ChangelogDismissButton(onDismiss) },
        null,
        null,
        { ChangelogTitle() },
        { ChangelogText(changelog) }
    )
}

@Composable
fun showViewModelScreen(
    navController: y_2
) {
    // remember keeps one J1_2 across recompositions, so the frame and StatusScreenContent share
    // the same controller.
    val diaController = remember { J1_2() }
    val vm = koinViewModel<StatusViewModel>()

    SettingSwitches.screen(
        R.string.project_aaw,
        diaController = diaController,
        navController = navController,
        content = { StatusScreenContent(vm, navController, diaController) }
    )
}

@Composable
fun showDeviceSettingsScreen(
    navController: y_2,
    deviceManager: AppSettings,
    settingsRepository: AppSettingsRepository
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembering the flows keeps the same instances across recompositions; new instances each
    // time would make collectAsState restart collection.
    val sessionFlow = remember { deviceManager.sessionFlow }
    val sessionState = sessionFlow.collectAsState(Vd.q_2.a)
    val deviceInfoFlow = remember { MappedFlow(deviceManager.deviceInfoFlow, 5) }
    // deviceInfoState stays null until the mapped device info flow first emits.
    val deviceInfoState = deviceInfoFlow.collectAsState(null)
    val settingsFlow = remember { MappedFlow(settingsRepository.settingsFlow, 6) }
    val settingsState = settingsFlow.collectAsState(Vd.r_2.a)
    // activeDevice starts null and is handed to DeviceSettingsContent as shared mutable state.
    val activeDevice = remember { mutableStateOf<Any?>(null) }
    SettingSwitches.screen(
        2131952615,
        navController = navController,
        content = {
            DeviceSettingsContent(
                coroutineScope,
                deviceManager,
                sessionState,
                settingsState,
                deviceInfoState,
                navController,
                activeDevice
            )
        }
    )
}

@Composable
fun showStatusScreen(navController: y_2) {
    val s_ = koinViewModel<UpdateViewModel>()
    val state = le.a_2.h(s_.combinedState)
    val dc = remember { J1_2() }

    // Show error snackbar
    if (state.value.errorRes > 0) {
        val msg = T9.f_2.Q(state.value.errorRes)
        // Keyed on Unit, the effect starts when this branch enters composition and is not
        // restarted by later recompositions while errorRes stays positive.
        LaunchedEffect(Unit) { showErrorSnackbar(dc, msg, s_) }
    }

    SettingSwitches.screen(
        R.string.firmware_content_description,
        diaController = dc,
        navController = navController,
        content = { UpdateScreenContent(s_, state) }
    )
}

@Composable
fun showConfirmDialog(onAccept: (String) -> Unit, onDismiss: () -> Unit) {
    // onDismiss goes both to e0.i_2.d and to ConfirmDialogContent, whose onAccept receives a
    // String.
    e0.i_2.d(onDismiss) {
        ConfirmDialogContent(onAccept, onDismiss)
    }
}

@Composable
fun showAccountScreen(navController: y_2) {
    val vm = koinViewModel<ObdOtaViewModel>()
    val state = le.a_2.h(vm.stateHolder)
    val diaController = remember { J1_2() }

    // Calls refreshObd once when the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) { vm.refreshObd() }

    // Show error snackbar
    if (state.value.errorRes > 0) {
        val msg = T9.f_2.Q(state.value.errorRes)
        // Same snackbar path as the status screen, here reporting through the ObdOtaViewModel.
        LaunchedEffect(Unit) { showErrorSnackbar(diaController, msg, vm) }
    }

    SettingSwitches.screen(
        R.string.firmware_content_description,
        diaController = diaController,
        navController = navController,
        content = { ObdOtaScreenContent(vm, state) }
    )
}

@Composable
fun showDeviceScreen(navController: y_2, deviceManager: AppSettings) {
    val diaController = remember { J1_2() }
    SettingSwitches.screen(
        2131952559,
        diaController = diaController,
        navController = navController,
        content = { DeviceScreenContent(deviceManager, diaController) }
    )
}

@Composable
fun showAlertDialog(onAccept: () -> Unit, onDismiss: () -> Unit) {
    // Unlike showWarningDialog, this passes its own confirm label.
    confirmationDialog(
        messageRes = R.string.help_warning,
        onDismiss = onDismiss,
        onConfirm = onAccept,
        confirmLabel = R.string.ota_warning_confirm
    )
}

@Composable
fun <T> showOptionPicker(values: List<T>, onSelect: (T) -> Unit, onDismiss: () -> Unit) {
    // The second argument is null; the chosen element of values is handed to onSelect.
    singleChoiceDialog(
        onDismiss,
        null,
        values,
        onSelect
    )
}

@Composable
fun showNamedDeviceScreen(navController: y_2, deviceManager: AppSettings, s: String?) {
    val diaController = remember { J1_2() }
    SettingSwitches.screen(
        R.string.project_aaw,
        diaController = diaController,
        navController = navController,
        content = { NamedDeviceScreenContent(deviceManager, s, navController, diaController) }
    )
}

@Composable
fun showWarningDialog(onAccept: () -> Unit, onDismiss: () -> Unit) {
    confirmationDialog(
        messageRes = R.string.confirm_flash,
        onDismiss = onDismiss,
        onConfirm = onAccept
    )
}
