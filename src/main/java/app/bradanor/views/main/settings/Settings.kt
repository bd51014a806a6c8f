package app.bradanor.views.main.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.PermissionsManager
import app.bradanor.proto.copy
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.OKDialog
import app.bradanor.views.shared.dialogs.SoftPermissionDialog
import app.bradanor.views.shared.dialogs.ToggleDialog

@Composable
fun Settings(navController: NavController, permissionsManager: PermissionsManager, model: SettingsViewModel = hiltViewModel()) {
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(R.string.device_settings, snackbarHostState, navController, actions = {
        IconButton(onClick = {
            navController.navigate("create_bugreport")
        }) {
            Icon(Icons.Default.BugReport, stringResource(R.string.icon))
        }
    }) {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(it).fillMaxSize()) {
            val uiState = model.state.collectAsStateWithLifecycle()
            // Keyed on Unit, so settings reload once when this screen enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                model.reloadSettings()
            }

            // This fixed 2dp slot keeps the content below from shifting when the progress bar
            // appears or disappears.
            Column(Modifier.fillMaxWidth().height(2.dp)) {
                if (uiState.value.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            when (val state = uiState.value) {
                is SettingsViewModel.State.LoadError -> {
                    val errorStr = stringResource(R.string.could_not_find_device)
                    val retryStr = stringResource(R.string.retry)
                    // The snackbar has no dismiss action and never times out, so this coroutine
                    // waits until the user taps retry. Only then does the reload below run.
                    // Leaving the LoadError state cancels the wait.
                    LaunchedEffect(Unit) {
                        snackbarHostState.showSnackbar(
                            message = errorStr,
                            actionLabel = retryStr,
                            withDismissAction = false,
                            duration = SnackbarDuration.Indefinite
                        )
                        model.reloadSettings()
                    }
                }

                is SettingsViewModel.State.SaveError -> {
                    val errorStr = stringResource(R.string.could_not_save_settings)
                    // Once the snackbar times out, setLoaded moves the state off SaveError. A
                    // later save failure re-enters this branch, and the effect runs again.
                    LaunchedEffect(Unit) {
                        snackbarHostState.showSnackbar(message = errorStr)
                        model.setLoaded()
                    }
                }

                is SettingsViewModel.State.Navigate -> {
                    // Navigation runs inside an effect so it fires once per entry into the
                    // Navigate state, not on every recomposition.
                    LaunchedEffect(Unit) {
                        settingsNavigate(navController, model, uiState)
                    }
                }

                else -> {}
            }

            when (uiState.value.activeDialog) {
                // Both callbacks are empty, so the user cannot close this dialog. It stays until
                // activeDialog changes.
                SettingsViewModel.Dialog.WAIT_FOR_REBOOT_TO_REPAIR ->
                    AlertDialog(
                        onDismissRequest = {},
                        confirmButton = {},
                        title = { Text(stringResource(R.string.reboot_to_repair_title)) },
                        text = { Text(stringResource(R.string.reboot_to_repair_body)) }
                    )
                // A confirm with the toggle unchecked behaves like a dismiss. Only a checked
                // confirm resets, then navigates up when the reset completes.
                SettingsViewModel.Dialog.FACTORY_RESET ->
                    ToggleDialog(
                        R.string.factory_reset, R.string.factory_reset_confirm,
                        okStringId = R.string.ok,
                        secondaryText = R.string.reconnect_device_reset,
                        checked = false,
                        onDismiss = { model.setLoaded() },
                        onConfirm = { confirm ->
                            if (confirm) model.factoryReset { navController.navigateUp() }
                            else model.setLoaded()
                        })
                SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_VERSION ->
                    SettingNotAvailableVersionDialog(onDismiss = { model.setLoaded() })
                SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_PASSTHROUGH ->
                    SettingNotAvailablePassthroughDialog(onDismiss = { model.setLoaded() })
                SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_CARPLAY ->
                    SettingNotAvailableCarplayDialog(onDismiss = { model.setLoaded() })
                SettingsViewModel.Dialog.CP_ENABLE ->
                    ToggleDialog(
                        R.string.carplay,
                        if (uiState.value.context.config.disableAutoConnect || uiState.value.context.config.dongleMode)
                            R.string.carplay_update_settings_disclaimer else R.string.carplay_disclaimer,
                        checked = uiState.value.context.config.carplayConfig.enable,
                        onDismiss = {
                            model.setLoaded()
                        },
                        onConfirm = { confirm ->
                            model.saveSettings(
                                uiState.value.context.updateConfig {
                                    // Enabling CarPlay always clears both disableAutoConnect and
                                    // dongleMode, whatever they were before.
                                    disableAutoConnect = false
                                    dongleMode = false
                                    carplayConfig = carplayConfig.copy { enable = true }
                                },
                                disableAutoConnect = uiState.value.context.config.disableAutoConnect || uiState.value.context.config.dongleMode
                            )
                        }
                    )
                SettingsViewModel.Dialog.ENABLE_START_STOP -> {
                    val contract = ActivityResultContracts.StartActivityForResult()
                    // The result code is ignored. The overlay permission is checked again instead,
                    // and settings are saved only if it is now granted. Otherwise the dialog stays
                    // open.
                    val launcher = rememberLauncherForActivityResult(contract) {
                        if (permissionsManager.canDrawOverlays()) {
                            model.setLoaded()
                            // This saves the context as held in the current state, including the
                            // change that opened this dialog.
                            model.saveSettings(uiState.value.context)
                        }
                    }
                    SoftPermissionDialog(
                        R.string.start_stop_draw_over_other_apps,
                        { launcher.launch(permissionsManager.requestDrawOverlays()) },
                        {
                            // Declining the permission hands setLoaded a context with
                            // disableAutoConnect cleared.
                            model.setLoaded(uiState.value.context.updateConfig { disableAutoConnect = false })
                        }
                    )
                }

                else -> {}
            }

            ProvidePreferenceTheme {
                settingsContent(uiState, navController, model, permissionsManager)
            }
        }
    }
}

@Composable
fun SettingNotAvailableVersionDialog(onDismiss: () -> Unit) {
    OKDialog(R.string.setting_not_available, R.string.setting_not_available_version_desc, onDismiss = onDismiss)
}

@Composable
fun SettingNotAvailablePassthroughDialog(onDismiss: () -> Unit) {
    OKDialog(R.string.setting_not_available, R.string.setting_not_available_passthrough_desc, onDismiss = onDismiss)
}

@Composable
fun SettingNotAvailableCarplayDialog(onDismiss: () -> Unit) {
    OKDialog(R.string.setting_not_available, R.string.setting_not_available_carplay_desc, onDismiss = onDismiss)
}

@Composable
fun StartStopNotAvailableDialog(onDismiss: () -> Unit) {
    OKDialog(R.string.setting_not_available, R.string.start_stop_not_available_desc, onDismiss = onDismiss)
}
