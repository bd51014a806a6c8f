/*
 * Shows and edits the start/stop settings read from the device, driven by one remembered state
 * value that moves between Loading, Loaded, Saving, LoadError, SaveError and a permission-dialog
 * state. The `when` on that value only launches side effects or shows the dialog, and the scaffold
 * below is drawn in every state from the same value. Loading syncs the device and builds a
 * Context. Edits replace the state with a new Loaded copy. Save moves to Saving, which writes the
 * config and navigates up, or falls back to an error state that later returns to Loading.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.proto.Database
import app.bradanor.util.toSemVer
import app.bradanor.views.shared.DeviceSelectionList
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.dialogs.SoftPermissionDialog

import kotlinx.coroutines.flow.first

import net.swiftzer.semver.SemVer

import timber.log.Timber

@Composable
fun StartStopSettings(
    navController: NavController,
    deviceManager: AAWDeviceManager,
    btDeviceManager: BTDeviceManager,
    permissionsManager: PermissionsManager
) {
    // Owned by this composable so the Loading and SaveError effects and any action label can share
    // one host with the scaffold.
    val snackbarHostState = remember { SnackbarHostState() }

    // Kept across recompositions. Every callback reads `stateHolder.value` when it runs rather
    // than capturing a snapshot, so lambdas remembered once still see the latest state.
    val stateHolder = remember {
        mutableStateOf<StartStopSettingsState>(StartStopSettingsState.Loading)
    }

    // Used only to start the overlay-permission activity from the dialog's confirm action.
    val context = LocalContext.current

    // The HFP / USB controlled start-stop options are hidden
    val showExperimental = false

    // Each branch's LaunchedEffect(Unit) leaves composition when the state changes, so coming back
    // into the same state starts its effect again. This is how a retry after LoadError or
    // SaveError reloads.
    when (stateHolder.value) {
        StartStopSettingsState.Loading -> {
            LaunchedEffect(Unit) {
                // The whole load is one expression: success yields Loaded, and any exception
                // thrown by the sync, the flow read or the version parse yields LoadError.
                stateHolder.value = try {
                    val syncDevice = deviceManager.sync().data;
                    val disableAutoConnect = syncDevice.currentDeviceInfo.config.disableAutoConnect
                    val waitForHfp = syncDevice.currentDeviceInfo.config.waitForHuHfp
                    val waitForUsb = syncDevice.currentDeviceInfo.config.waitForHuUsb
                    // A stored non-blank bootstrap address wins. Otherwise the HFP address of the
                    // last car is used, so with carsCount = 3 this reads getCars(2). With no cars
                    // it stays null.
                    val bootstrapDevice = when {
                        syncDevice.currentDeviceInfo.config.bootstrapAddress.isNotBlank() -> syncDevice.currentDeviceInfo.config.bootstrapAddress
                        syncDevice.currentDeviceInfo.carsCount > 0 -> syncDevice.currentDeviceInfo.getCars(syncDevice.currentDeviceInfo.carsCount - 1).hfpMacAddress
                        else -> null
                    }
                    // Takes only the current emission of the device flow, suspending until one is
                    // available; later changes to the list do not reach this screen.
                    val btDevices = btDeviceManager.otherDevices.first()
                    // Parsed so the HFP/USB switches can be gated on a minimum device version.
                    val version = syncDevice.currentDeviceInfo.version.toSemVer()
                    // The switch reads as on if any of the three stored flags is set. For example,
                    // disableAutoConnect = false and waitForHuHfp = true load as startStopEnabled
                    // = true with deviceHFPControlled = true.
                    StartStopSettingsState.Loaded(
                        StartStopSettingsState.Context(
                            startStopEnabled = disableAutoConnect || waitForHfp || waitForUsb,
                            deviceHFPControlled = waitForHfp,
                            deviceUSBControlled = waitForUsb,
                            bootstrapDevice = bootstrapDevice,
                            btDevices = btDevices,
                            version = version,
                        )
                    )
                } catch (ex: Exception) {
                    // The exception is logged, and the user only sees the LoadError snackbar.
                    Timber.e(ex, "Could not load start / stop settings")
                    StartStopSettingsState.LoadError
                }
            }
        }

        StartStopSettingsState.LoadError -> {
            // Strings are resolved here in composition because stringResource cannot be called
            // inside the coroutine.
            val snackDescription = stringResource(id = R.string.could_not_get_settings)
            val snackRetryText = stringResource(id = R.string.retry)
            LaunchedEffect(Unit) {
                // With an indefinite duration this suspends until the user taps retry or the
                // snackbar is dismissed. Either way the state then returns to Loading, which
                // repeats the sync.
                snackbarHostState.showSnackbar(
                    message = snackDescription,
                    actionLabel = snackRetryText,
                    duration = SnackbarDuration.Indefinite,
                )
                stateHolder.value = StartStopSettingsState.Loading
            }
        }

        is StartStopSettingsState.Saving -> {
            LaunchedEffect(Unit) {
                try {
                    // Plain start/stop (enabled but neither HFP- nor USB-controlled) needs the
                    // draw-over-apps permission. Without it the save is abandoned and the dialog
                    // is shown instead, carrying the edited context so nothing is lost.
                    if (stateHolder.value.context.startStopEnabled && !stateHolder.value.context.deviceHFPControlled && !stateHolder.value.context.deviceUSBControlled && !permissionsManager.canDrawOverlays()) {
                        stateHolder.value = StartStopSettingsState.DrawOverAppsPermissionDialog(
                            stateHolder.value.context
                        )
                        return@LaunchedEffect
                    }
                    // The lambda receives the current config as `it` and returns a rebuilt copy. A
                    // null bootstrap device is stored as an empty string, which the Loading branch
                    // reads back as "no stored address" because it checks isNotBlank.
                    deviceManager.updateConfigAndSync(Database.ConfigCreator.SETTINGS) {
                        if(showExperimental) {
                            // In this branch plain auto-connect disabling and HFP/USB waiting are
                            // mutually exclusive: disableAutoConnect is set only when neither
                            // controlled mode is chosen.
                            it.toBuilder()
                                .setDisableAutoConnect(stateHolder.value.context.startStopEnabled && !stateHolder.value.context.deviceHFPControlled && !stateHolder.value.context.deviceUSBControlled)
                                .setBootstrapAddress(stateHolder.value.context.bootstrapDevice ?: "")
                                .setWaitForHuHfp(stateHolder.value.context.startStopEnabled && stateHolder.value.context.deviceHFPControlled)
                                .setWaitForHuUsb(stateHolder.value.context.startStopEnabled && stateHolder.value.context.deviceUSBControlled)
                                .build()
                        } else {
                            // Here the switch maps directly to disableAutoConnect and both wait
                            // flags are cleared, even if they were loaded as true.
                            it.toBuilder()
                                .setDisableAutoConnect(stateHolder.value.context.startStopEnabled)
                                .setBootstrapAddress(stateHolder.value.context.bootstrapDevice ?: "")
                                .setWaitForHuHfp(false)
                                .setWaitForHuUsb(false)
                                .build()
                        }
                    }
                    // Reached only after the update returns without throwing, so the screen closes
                    // only on a completed save.
                    navController.navigateUp()
                } catch (ex: Exception) {
                    Timber.e(ex, "Could not save start / stop settings")
                    // The unsaved context is dropped. SaveError later moves to Loading, so the
                    // switches show the values stored on the device again.
                    stateHolder.value = StartStopSettingsState.SaveError
                }
            }
        }

        StartStopSettingsState.SaveError -> {
            val snackDescription = stringResource(id = R.string.could_not_save_settings)
            LaunchedEffect(Unit) {
                // After the snackbar the state goes back to Loading, which reloads the stored
                // settings.
                snackbarHostState.showSnackbar(
                    message = snackDescription,
                )
                stateHolder.value = StartStopSettingsState.Loading
            }
        }

        is StartStopSettingsState.DrawOverAppsPermissionDialog -> {
            // The state returns to Loaded with the same edits before the system settings open. The
            // user must press save again on return, and that save repeats the permission check.
            val onGrant = {
                stateHolder.value = StartStopSettingsState.Loaded(stateHolder.value.context)
                context.startActivity(permissionsManager.requestDrawOverlays())
            }
            SoftPermissionDialog(
                text = R.string.start_stop_draw_over_other_apps,
                onConfirm = onGrant,
                onDismiss = remember(stateHolder) {
                    {
                        // Dismissing keeps the edits but saves nothing.
                        stateHolder.value = StartStopSettingsState.Loaded(stateHolder.value.context)
                    }
                }
            )
        }

        else -> {}
    }

    // Drawn for every state, including Loading and the error states, so the controls below read
    // `context` and the state's loading flag whatever the current state is.
    ScreenScaffold(
        title = R.string.start_stop,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize(),
        ) {
            // The fixed 2 dp slot keeps the layout from shifting when the progress bar appears or
            // disappears.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            ) {
                if (stateHolder.value.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 15.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp),
                    text = stringResource(id = R.string.start_stop_desc),
                    textAlign = TextAlign.Center
                )
                Divider(
                    thickness = 1.dp,
                    color = Color.LightGray
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(id = R.string.enable_start_stop),
                        fontWeight = FontWeight.Bold
                    )
                    // Disabled while loading so edits cannot race the sync or the save.
                    Switch(
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = MaterialTheme.colors.primary,
                        ),
                        enabled = !stateHolder.value.loading,
                        checked = stateHolder.value.context.startStopEnabled,
                        onCheckedChange = remember(stateHolder) {
                            {
                                // Toggling the main switch also clears HFP control, so a later
                                // re-enable starts from the plain mode.
                                stateHolder.value = StartStopSettingsState.Loaded(
                                    stateHolder.value.context.copy(
                                        startStopEnabled = it,
                                        deviceHFPControlled = false
                                    )
                                )
                            }
                        },
                    )
                }

                if(showExperimental) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.device_hfp_controlled),
                            fontWeight = FontWeight.Bold
                        )
                        // Usable only when start/stop is on and the device reports version 2.1.0
                        // or newer. A device at 2.0.9 sees the switch greyed out.
                        Switch(
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = MaterialTheme.colors.primary,
                            ),
                            enabled = !stateHolder.value.loading && stateHolder.value.context.startStopEnabled && stateHolder.value.context.version >= SemVer.parse(
                                "2.1.0"
                            ),
                            checked = stateHolder.value.context.startStopEnabled && stateHolder.value.context.deviceHFPControlled,
                            onCheckedChange = remember(stateHolder) {
                                {
                                    // Choosing HFP control clears USB control; the USB switch
                                    // below clears HFP in the same way, so at most one mode is set
                                    // through these switches.
                                    stateHolder.value = StartStopSettingsState.Loaded(
                                        stateHolder.value.context.copy(
                                            deviceHFPControlled = it,
                                            deviceUSBControlled = false
                                        )
                                    )
                                }
                            },
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(id = R.string.device_usb_controlled),
                            fontWeight = FontWeight.Bold
                        )
                        Switch(
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = MaterialTheme.colors.primary,
                            ),
                            enabled = !stateHolder.value.loading && stateHolder.value.context.startStopEnabled && stateHolder.value.context.version >= SemVer.parse(
                                "2.1.0"
                            ),
                            checked = stateHolder.value.context.startStopEnabled && stateHolder.value.context.deviceUSBControlled,
                            onCheckedChange = remember(stateHolder) {
                                {
                                    stateHolder.value = StartStopSettingsState.Loaded(
                                        stateHolder.value.context.copy(
                                            deviceHFPControlled = false,
                                            deviceUSBControlled = it
                                        )
                                    )
                                }
                            },
                        )
                    }
                }

                Divider(
                    thickness = 1.dp,
                    color = Color.LightGray
                )
                // Bootstrap selection is offered only while start/stop is on and the device is not
                // USB-controlled. Picking a device stores just its address in the context.
                DeviceSelectionList(
                    loading = stateHolder.value.loading,
                    bootstrapEnabled = stateHolder.value.context.startStopEnabled && !stateHolder.value.context.deviceUSBControlled,
                    bootstrapDevice = stateHolder.value.context.bootstrapDevice,
                    btDevices = stateHolder.value.context.btDevices,
                    onDeviceChanged = remember(stateHolder) {
                        {
                            stateHolder.value = StartStopSettingsState.Loaded(
                                stateHolder.value.context.copy(bootstrapDevice = it.address)
                            )
                        }
                    })
            }
            // Saving is blocked while loading, and also when start/stop is on but no bootstrap
            // device is chosen. For example, enabled with a null or blank address disables the
            // button, while disabled start/stop can always be saved.
            val saveButtonEnabled =
                !stateHolder.value.loading && (!stateHolder.value.context.startStopEnabled || !stateHolder.value.context.bootstrapDevice.isNullOrBlank())
            val saveText = stringResource(id = R.string.save)
            PrimaryButton(
                text = saveText,
                enabled = saveButtonEnabled,
                onClick = remember(stateHolder) {
                    {
                        // Handing the current context to Saving triggers the Saving branch's
                        // effect on the next composition, which performs the permission check and
                        // the write.
                        stateHolder.value =
                            StartStopSettingsState.Saving(context = stateHolder.value.context)
                    }
                },
            )
        }
    }
}
