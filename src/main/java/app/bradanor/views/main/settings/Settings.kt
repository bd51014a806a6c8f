/*
 * Device settings screen. It watches the view model's state and shows a thin progress bar while
 * loading. Error and navigation states trigger snackbars or navigation, and the dialog the state
 * names is drawn above a scrolling list of preferences. Most edits first pass the model's
 * versionAndCompatibilityCheck, then build a new Context through updateConfig and hand it to
 * saveSettings. Dialogs close by calling setLoaded. SettingSwitch, SettingNumber and SettingList
 * wrap the same check-then-save path for single settings.
 */
package app.bradanor.views.main.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.annotation.StringRes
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
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.PermissionsManager
import app.bradanor.proto.copy
import app.bradanor.views.MainRoutes
import app.bradanor.views.main.settings.SettingsViewModel.Setting
import app.bradanor.views.shared.NumberPreference
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.ValueListPreference
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.OKDialog
import app.bradanor.views.shared.dialogs.SoftPermissionDialog
import app.bradanor.views.shared.dialogs.ToggleDialog
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.PreferenceCategory
import me.zhanghai.compose.preference.ProvidePreferenceTheme
import me.zhanghai.compose.preference.SwitchPreference

@Composable
fun Settings(navController: NavController, permissionsManager: PermissionsManager, model: SettingsViewModel = hiltViewModel()) {
    // Remembered so one snackbar host survives recomposition; the scaffold displays it and the
    // error branches below post to it.
    val snackbarHostState = remember { SnackbarHostState() }
    // The top bar's only action opens the bug report route, and it stays usable even while
    // settings are loading or failed.
    ScreenScaffold(R.string.device_settings, snackbarHostState, navController, actions = {
        IconButton(onClick = {
            navController.navigate("create_bugreport")
        }) {
            Icon(Icons.Default.BugReport, stringResource(R.string.icon))
        }
    }) {
        // padding(it) applies the scaffold's inner padding so the content is not drawn under the
        // top bar.
        Column(Modifier.verticalScroll(rememberScrollState()).padding(it).fillMaxSize()) {
            // Collection follows the lifecycle, so the state stops being collected while the
            // screen is not at least started.
            val uiState = model.state.collectAsStateWithLifecycle()
            // Keyed on Unit, this runs once each time the screen enters composition, not on every
            // recomposition, so settings are fetched afresh whenever the screen is opened.
            LaunchedEffect(Unit) {
                model.reloadSettings()
            }

            // The 2 dp box is always laid out, so the list below does not shift when the progress
            // bar appears or disappears.
            Column(Modifier.fillMaxWidth().height(2.dp)) {
                if (uiState.value.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            // Only LoadError, SaveError and Navigate cause side effects; every other state leaves
            // this block empty.
            when (val state = uiState.value) {
                is SettingsViewModel.State.LoadError -> {
                    // Strings are resolved here because stringResource is composable and cannot be
                    // called inside the coroutine below.
                    val errorStr = stringResource(R.string.could_not_find_device)
                    val retryStr = stringResource(R.string.retry)
                    LaunchedEffect(Unit) {
                        // With an indefinite duration and no dismiss action, showSnackbar suspends
                        // until the retry action ends it. Its result is not checked, so any way
                        // the snackbar closes leads to a reload.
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
                    // The error snackbar uses the default duration, and once it ends setLoaded
                    // moves the state out of SaveError so the message is not shown again.
                    LaunchedEffect(Unit) {
                        snackbarHostState.showSnackbar(message = errorStr)
                        model.setLoaded()
                    }
                }

                is SettingsViewModel.State.Navigate -> {
                    // Navigation runs in an effect rather than during composition, so it happens
                    // once per entry into the Navigate state.
                    LaunchedEffect(Unit) {
                        settingsNavigate(navController, model, uiState)
                    }
                }

                else -> {}
            }

            // The dialog comes from activeDialog, separately from the state branches above, so a
            // dialog can show in any state.
            when (uiState.value.activeDialog) {
                // Both callbacks are empty, so the user cannot close this dialog; it stays until
                // the model changes activeDialog.
                SettingsViewModel.Dialog.WAIT_FOR_REBOOT_TO_REPAIR ->
                    AlertDialog(
                        onDismissRequest = {},
                        confirmButton = {},
                        title = { Text(stringResource(R.string.reboot_to_repair_title)) },
                        text = { Text(stringResource(R.string.reboot_to_repair_body)) }
                    )
                // The confirmation starts unchecked. Only a true confirm runs the reset, which
                // navigates up through its callback; a dismiss or false confirm just closes the
                // dialog.
                SettingsViewModel.Dialog.FACTORY_RESET ->
                    ToggleDialog(
                        R.string.factory_reset, R.string.factory_reset_confirm,
                        enableButtonText = R.string.ok,
                        warningText = R.string.reconnect_device_reset,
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
                // Turning CarPlay on also clears start/stop and dongle mode, so the longer
                // disclaimer is shown when either of them is currently set.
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
                                    // Both are cleared in the same save that enables CarPlay.
                                    // rePair is computed from the config before this change, so it
                                    // is true only if one of them was on.
                                    disableAutoConnect = false
                                    dongleMode = false
                                    carplayConfig = carplayConfig.copy { enable = true }
                                },
                                rePair = uiState.value.context.config.disableAutoConnect || uiState.value.context.config.dongleMode
                            )
                        }
                    )
                // The launcher ignores the activity result and checks the overlay permission again
                // on return. Only when it is now granted does it close the dialog and save the
                // context held in the state.
                SettingsViewModel.Dialog.ENABLE_START_STOP -> {
                    val contract = ActivityResultContracts.StartActivityForResult()
                    val launcher = rememberLauncherForActivityResult(contract) {
                        if (permissionsManager.canDrawOverlays()) {
                            model.setLoaded()
                            model.saveSettings(uiState.value.context)
                        }
                    }
                    SoftPermissionDialog(
                        R.string.start_stop_draw_over_other_apps,
                        { launcher.launch(permissionsManager.requestDrawOverlays()) },
                        {
                            // Declining closes the dialog with start/stop cleared in the local
                            // context, so the switch returns to off and nothing is saved.
                            model.setLoaded(uiState.value.context.updateConfig { disableAutoConnect = false })
                        }
                    )
                }

                else -> {}
            }

            // The preference composables read their styling from the theme provided here.
            ProvidePreferenceTheme {
                settingsContent(uiState, navController, model, permissionsManager)
            }
        }
    }
}

/**
 * Each of these wrappers shows an OKDialog with the shared not-available title and its own
 * description, passing dismissal straight through.
 */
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

/**
 * Leaves for the route the Navigate state carries. Popping home inclusively means back does not
 * return to the settings.
 */
private fun settingsNavigate(
    navController: NavController,
    model: SettingsViewModel,
    uiState: State<SettingsViewModel.State>
) {
    // If the state has already moved on by the time the effect runs, the safe cast fails and
    // nothing happens.
    val state = uiState.value as? SettingsViewModel.State.Navigate ?: return
    navController.navigate(state.route) {
        popUpTo("home") {
            inclusive = true
        }
    }
    // setLoaded runs after navigate so the state leaves Navigate and the effect does not fire
    // again when this screen is composed later.
    model.setLoaded()
}

@Composable
private fun settingsContent(
    uiState: State<SettingsViewModel.State>,
    navController: NavController,
    model: SettingsViewModel,
    permissionsManager: PermissionsManager
) {
    // Captured once per composition; the lambdas below build their changes from this snapshot of
    // the context.
    val context = uiState.value.context
    val config = context.config
    // One flag enables or disables every editable preference together, for example while a load or
    // save is running.
    val enabled = uiState.value.enabled

    PreferenceCategory(title = { Text(stringResource(R.string.wired_settings)) })
    // Start/stop is stored as disableAutoConnect. Switching it on needs the permission to draw
    // over other apps, which the ENABLE_START_STOP dialog asks for before saving.
    SwitchPreference(
        value = config.disableAutoConnect,
        onValueChange = { startStop ->
            model.versionAndCompatibilityCheck(Setting.START_STOP) {
                val changed = context.updateConfig { disableAutoConnect = startStop }
                // Switching on without overlay permission hands the unsaved change to the dialog
                // flow; switching on with permission, or switching off, saves at once.
                if (startStop && !permissionsManager.canDrawOverlays()) {
                    model.showDialog(Setting.START_STOP, changed)
                } else {
                    model.saveSettings(changed)
                }
            }
        },
        title = { Text(stringResource(R.string.start_stop)) },
        enabled = enabled,
        summary = { Text(stringResource(R.string.start_stop_desc)) }
    )
    // The empty address stands for no bootstrap device.
    val noDevice = stringResource(R.string.no_device_selected)
    // With two paired devices whose addresses are A and B, the choices are "", A and B. A label
    // falls back to the raw address when no device with that address is found.
    ValueListPreference(
        value = config.bootstrapAddress,
        onValueChange = { address ->
            model.saveSettings(context.updateConfig { bootstrapAddress = address })
        },
        values = listOf("") + context.bluetoothDevices.map { it.address },
        title = R.string.bluetooth_adapter,
        enabled = enabled,
        valueToText = { address ->
            AnnotatedString(
                if (address.isEmpty()) noDevice
                else context.bluetoothDevices.firstOrNull { it.address == address }?.name ?: address
            )
        }
    )
    // Dongle mode changes how the device pairs, so saving it re-pairs the device.
    SettingSwitch(
        uiState, model, Setting.DONGLE_MODE, R.string.dongle_mode, R.string.dongle_mode_desc,
        config.dongleMode, rePair = true
    ) { updateConfig { dongleMode = it } }

    // The Wi-Fi screen opens only when openWiFiSettings returns true; otherwise nothing navigates.
    Preference(
        title = { Text(stringResource(R.string.wifi_settings)) },
        enabled = enabled,
        onClick = {
            if (model.openWiFiSettings()) navController.navigate(MainRoutes.WIFI_SETTINGS)
        }
    )
    // Switching CarPlay on goes through its dialog; switching it off saves at once.
    if (context.hasCarPlaySupport) {
        SwitchPreference(
            value = config.carplayConfig.enable,
            onValueChange = { enable ->
                model.versionAndCompatibilityCheck(Setting.CP_ENABLE) {
                    if (enable) {
                        model.showDialog(Setting.CP_ENABLE)
                    } else {
                        model.saveSettings(context.updateCarplayConfig { this.enable = false })
                    }
                }
            },
            title = { Text(stringResource(R.string.carplay)) },
            enabled = enabled,
            summary = { Text(stringResource(R.string.carplay_desc)) }
        )
    }
    // Button configuration is reached only after the check for BUTTON_CONFIG passes.
    Preference(
        title = { Text(stringResource(R.string.button_config)) },
        enabled = enabled,
        onClick = {
            model.versionAndCompatibilityCheck(Setting.BUTTON_CONFIG) {
                navController.navigate(MainRoutes.BUTTON_SETTINGS)
            }
        }
    )
    // Advanced settings opens with no version or compatibility check.
    Preference(
        title = { Text(stringResource(R.string.advanced_settings)) },
        enabled = enabled,
        summary = { Text(stringResource(R.string.advanced_settings_desc)) },
        onClick = { navController.navigate(MainRoutes.ADVANCED_SETTINGS) }
    )
    // The developer menu is offered only while developer mode is on.
    if (config.developerMode) {
        Preference(
            title = { Text(stringResource(R.string.developer_menu)) },
            enabled = enabled,
            onClick = { navController.navigate(MainRoutes.DEVELOPER_SETTINGS) }
        )
    }
    // The reset itself runs from the FACTORY_RESET dialog; this row only passes the check and
    // opens that dialog.
    Preference(
        title = { Text(stringResource(R.string.factory_reset)) },
        enabled = enabled,
        summary = { Text(stringResource(R.string.factory_reset_desc)) },
        onClick = {
            model.versionAndCompatibilityCheck(Setting.FACTORY_RESET) {
                model.showDialog(Setting.FACTORY_RESET)
            }
        }
    )

    PreferenceCategory(title = { Text(stringResource(R.string.information)) })
    // The information rows have no click handler and are not tied to the enabled flag; they only
    // display values from the context.
    Preference(
        title = { Text(stringResource(R.string.firmware_version)) },
        summary = { Text(context.fullVersion) }
    )
    Preference(
        title = { Text(stringResource(R.string.hardware_model)) },
        summary = { Text(context.hardwareModel) }
    )
}

/**
 * A switch for one device setting. The change is saved only once the version and compatibility
 * check passes; a failed check shows its dialog instead.
 */
@Composable
internal fun SettingSwitch(
    uiState: State<SettingsViewModel.State>,
    model: SettingsViewModel,
    setting: Setting,
    @StringRes title: Int,
    @StringRes summary: Int?,
    value: Boolean,
    rePair: Boolean = false,
    change: SettingsViewModel.Context.(Boolean) -> SettingsViewModel.Context
) {
    // Unlike the rows in settingsContent, the change reads uiState.value.context when the switch
    // is toggled, so it builds on the latest state rather than on the one at composition.
    SwitchPreference(
        value = value,
        onValueChange = { checked ->
            model.versionAndCompatibilityCheck(setting) {
                // rePair is passed through unchanged, so only callers that set it ask the save to
                // re-pair the device.
                model.saveSettings(uiState.value.context.change(checked), rePair)
            }
        },
        title = { Text(stringResource(title)) },
        enabled = uiState.value.enabled,
        summary = summary?.let { { Text(stringResource(it)) } }
    )
}

/**
 * A number for one device setting, saved after the same check as [SettingSwitch].
 */
@Composable
internal fun SettingNumber(
    uiState: State<SettingsViewModel.State>,
    model: SettingsViewModel,
    setting: Setting,
    @StringRes title: Int,
    @StringRes summary: Int?,
    value: Int,
    valueRange: ClosedRange<Int> = 0..Int.MAX_VALUE,
    change: SettingsViewModel.Context.(Int) -> SettingsViewModel.Context
) {
    // The default range 0..Int.MAX_VALUE rejects negative numbers unless a caller widens it. No
    // rePair flag is passed here, so saveSettings uses its default.
    NumberPreference(
        value = value,
        onValueChange = { number ->
            model.versionAndCompatibilityCheck(setting) {
                model.saveSettings(uiState.value.context.change(number))
            }
        },
        valueRange = valueRange,
        title = title,
        summary = summary,
        enabled = uiState.value.enabled
    )
}

/**
 * A choice among fixed values for one device setting, saved after the same check as
 * [SettingSwitch]. Values are shown by their names.
 */
@Composable
internal fun <T : Enum<T>> SettingList(
    uiState: State<SettingsViewModel.State>,
    model: SettingsViewModel,
    setting: Setting,
    @StringRes title: Int,
    value: T,
    values: List<T>,
    change: SettingsViewModel.Context.(T) -> SettingsViewModel.Context
) {
    // Labels are the enum constants' own names, so a renamed constant changes the text shown to
    // the user.
    ValueListPreference(
        value = value,
        onValueChange = { selected ->
            model.versionAndCompatibilityCheck(setting) {
                model.saveSettings(uiState.value.context.change(selected))
            }
        },
        values = values,
        title = title,
        enabled = uiState.value.enabled,
        valueToText = { AnnotatedString(it.name) }
    )
}
