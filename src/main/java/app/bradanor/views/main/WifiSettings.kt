/*
 * Shows an editable form for a device's Wi-Fi settings and drives it through a small state machine
 * held in one `MutableState<WifiSettingsState>`. The screen starts in `Loading`, which fetches the
 * device and hands it to `loadSettings`; that function builds a `Loaded` context and pushes each
 * value into its form control. Editing a control copies the new value into the state's context,
 * and Save moves to `DrawOverAppsPermissionDialog` (client mode) or straight to `Saving`, which
 * writes the context to the device and reloads from the device it returns. Failures land in
 * `LoadError` or `SaveError`, which show a snackbar and then retry or fall back to `Loaded`.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.CountryManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.proto.Database
import app.bradanor.util.FirmwareVersion
import app.bradanor.util.toSemVer
import app.bradanor.views.main.WifiSettingsState.DrawOverAppsPermissionDialog
import app.bradanor.views.main.WifiSettingsState.LoadError
import app.bradanor.views.main.WifiSettingsState.Loaded
import app.bradanor.views.main.WifiSettingsState.Loading
import app.bradanor.views.main.WifiSettingsState.SaveError
import app.bradanor.views.main.WifiSettingsState.Saving
import app.bradanor.views.shared.DeviceSelectionList
import app.bradanor.views.shared.Item
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.SimpleDropdownField
import app.bradanor.views.shared.SimpleTextField
import app.bradanor.views.shared.dialogs.SoftPermissionDialog
import app.bradanor.views.shared.form.FormControl
import app.bradanor.views.shared.form.rememberFormControl

import kotlinx.coroutines.flow.first

/**
 * Screen composable: every branch of the `when` below reacts to the current `settingsState`
 * variant, and each `LaunchedEffect(Unit)` runs once each time its branch enters composition.
 * Leaving a branch cancels its effect, so re-entering a state such as `Loading` after a retry
 * starts a fresh fetch.
 */
@Composable
fun WifiSettings(
    navController: NavController,
    deviceManager: AAWDeviceManager,
    btDeviceManager: BTDeviceManager,
    permissionsManager: PermissionsManager,
    countryManager: CountryManager,
) {
    val scaffoldState = rememberScaffoldState()

    ScreenScaffold(
        R.string.wifisetting,
        scaffoldState,
        navController,
    ) { padding ->
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Remembered inside the scaffold content, so the state machine lives as long as this
            // content stays composed. It starts in `Loading`, which triggers the first fetch
            // below.
            val settingsState = remember { mutableStateOf<WifiSettingsState>(Loading) }
            val context = LocalContext.current
            // Recomputed on every recomposition from the current context's firmware version; it
            // gates almost every input, except the band dropdown, which uses a lower version
            // threshold.
            val isV2 = settingsState.value.context.version >= FirmwareVersion.V2_0_0

            // The country list is read once and reused across recompositions.
            val list = remember {
                countryManager.countries
            }

            val country = settingsState.value.context.country
            // Each control starts from the matching context value, and its callback writes edits
            // back through `withContext(context.copy(...))`, so the state variant is kept and only
            // the context changes. The five controls below follow the same pattern for their own
            // field.
            val countryControl = rememberFormControl(country) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        country = it
                    )
                )
            }

            val wifiClientSsid = settingsState.value.context.wifiClientSsid
            val ssidControl = rememberFormControl(wifiClientSsid) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        wifiClientSsid = it
                    )
                )
            }

            val wifiClientPass = settingsState.value.context.wifiClientPass
            val passwordControl = rememberFormControl(wifiClientPass) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        wifiClientPass = it
                    )
                )
            }

            val wifiChannel = settingsState.value.context.wifiChannel
            val channelControl = rememberFormControl(wifiChannel) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        wifiChannel = it
                    )
                )
            }

            val wifiClientMode = settingsState.value.context.wifiClientMode
            val wifiModeControl = rememberFormControl(wifiClientMode) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        wifiClientMode = it
                    )
                )
            }

            val wifi24Mode = settingsState.value.context.wifi24Mode
            val bandControl = rememberFormControl(wifi24Mode) {
                settingsState.value = settingsState.value.withContext(
                    settingsState.value.context.copy(
                        wifi24Mode = it
                    )
                )
            }

            val fieldModifier = Modifier
                .padding(horizontal = 5.dp, vertical = 2.dp)
                .fillMaxWidth()

            // A fixed 2.dp slot keeps the layout from shifting when the progress bar appears or
            // disappears.
            Column(Modifier.fillMaxWidth().height(2.dp)) {
                if (settingsState.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }
            when (settingsState.value) {
                is DrawOverAppsPermissionDialog -> {
                    // Both callbacks move on to `Saving`, so the save happens whether or not the
                    // user agrees; confirming also asks for the draw-over-apps permission first.
                    SoftPermissionDialog(
                        R.string.wifi_client_draw_over_other_apps,
                        {
                            permissionsManager.requestDrawOverAppsPermission(context)
                            settingsState.value = Saving(settingsState.value.context)

                        },
                        {
                            settingsState.value = Saving(settingsState.value.context)
                        }
                    )
                }

                is Loading -> {
                    // Any exception from the fetch or from `loadSettings` turns the screen into
                    // `LoadError`; on success `loadSettings` has already set `Loaded`.
                    LaunchedEffect(Unit) {
                        try {
                            val device = deviceManager.fetchDevice()
                            loadSettings(
                                btDeviceManager,
                                countryControl,
                                ssidControl,
                                passwordControl,
                                channelControl,
                                wifiModeControl,
                                bandControl,
                                settingsState,
                                device
                            )
                        } catch (e: Exception) {
                            settingsState.value = LoadError
                        }
                    }
                }
                is LoadError -> {
                    // Strings are resolved here in composition because `stringResource` cannot be
                    // called inside the effect's coroutine.
                    val loadErrorText = stringResource(id = R.string.could_not_get_settings)
                    val retryText = stringResource(id = R.string.retry)
                    LaunchedEffect(Unit) {
                        val result = scaffoldState.snackbarHostState.showSnackbar(loadErrorText, retryText)
                        // Only the Retry action returns to `Loading`; if the snackbar is
                        // dismissed, the screen stays in `LoadError` and its effect does not run
                        // again.
                        if (result == SnackbarResult.ActionPerformed) {
                            settingsState.value = Loading
                        }
                    }
                }
                is Saving -> {
                    LaunchedEffect(Unit) {
                        try {
                            // Saves the context captured when the effect starts, then reloads the
                            // form from the device object the save returns, so the fields show
                            // what the device now holds.
                            val device = deviceManager.saveWifiSettings(settingsState.value.context)
                            loadSettings(
                                btDeviceManager,
                                countryControl,
                                ssidControl,
                                passwordControl,
                                channelControl,
                                wifiModeControl,
                                bandControl,
                                settingsState,
                                device
                            )
                        } catch (e: Exception) {
                            // Keeps the user's edited context so it survives into `SaveError` and
                            // then `Loaded`.
                            settingsState.value = SaveError(settingsState.value.context)
                        }
                    }
                }
                is SaveError -> {
                    val saveErrorText = stringResource(id = R.string.could_not_save_settings)
                    LaunchedEffect(Unit) {
                        scaffoldState.snackbarHostState.showSnackbar(saveErrorText)
                        // Runs after the snackbar is dismissed or times out, restoring the edited
                        // values without refetching.
                        settingsState.value = Loaded(settingsState.value.context)
                    }
                }
                else -> { }
            }

            // `weight(1f)` lets this scrolling area take the leftover height, keeping the Save
            // button below it visible.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // Older firmware sees a notice, and the inputs below are disabled through their
                // `isV2` checks.
                if (!isV2) {
                    Text(stringResource(id = R.string.requires_v2), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 5.dp))
                }
                Text(stringResource(id = R.string.country_setting_desc), modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp), textAlign = TextAlign.Center)
                SimpleDropdownField(
                    stringResource(id = R.string.country),
                    stringResource(id = R.string.country_desc),
                    fieldModifier,
                    countryControl,
                    !settingsState.value.loading && isV2,
                    list
                )
                Divider(
                    modifier = Modifier.padding(vertical = 2.dp),
                    color = Color.LightGray,
                    thickness = 1.dp
                )
                // `Item(true, ...)` means client mode and `Item(false, ...)` means hotspot; the
                // boolean is stored as `wifiClientMode`.
                SimpleDropdownField(
                    stringResource(id = R.string.wifi_mode),
                    stringResource(id = R.string.wifi_mode),
                    fieldModifier,
                    wifiModeControl,
                    !settingsState.value.loading && isV2,
                    listOf(
                        Item(true, stringResource(id = R.string.client)),
                        Item(false, stringResource(id = R.string.hotspot))
                    )
                )
                // Section visibility follows the control's current value, while the SSID and
                // password fields below are enabled from the context's `wifiClientMode`, which the
                // control callback keeps in step.
                if (wifiModeControl.value.value == true) {
                    Text(
                        stringResource(id = R.string.wifi_client_desc),
                        modifier = Modifier.padding(top = 20.dp, bottom = 10.dp)
                    )
                    SimpleTextField(
                        stringResource(id = R.string.wifi_client_ssid),
                        stringResource(id = R.string.wifi_client_ssid_desc),
                        fieldModifier,
                        ssidControl,
                        !settingsState.value.loading && isV2 && wifiClientMode,
                    )
                    SimpleTextField(
                        stringResource(id = R.string.wifi_client_pass),
                        stringResource(id = R.string.wifi_client_pass_desc),
                        fieldModifier,
                        passwordControl,
                        !settingsState.value.loading && isV2 && wifiClientMode,
                        PasswordVisualTransformation()
                    )
                    Divider(
                        color = Color.LightGray,
                        thickness = 1.dp
                    )

                    // Picking a device stores only its address as `bootstrapDevice` in the
                    // context.
                    DeviceSelectionList(
                        loading = settingsState.value.loading,
                        bootstrapEnabled = wifiClientMode,
                        bootstrapDevice = settingsState.value.context.bootstrapDevice,
                        btDevices = settingsState.value.context.btDevices,
                        onDeviceChanged = {
                            settingsState.value = settingsState.value.withContext(
                                settingsState.value.context.copy(
                                    bootstrapDevice = it.address
                                )
                            )
                        }
                    )
                } else {
                    // In hotspot mode the band picker is enabled from firmware 1.1.0 on, unlike
                    // the other fields, which need 2.0.0; `true` selects 2.4 GHz and `false`
                    // selects 5 GHz.
                    SimpleDropdownField(
                        stringResource(id = R.string.wifi_band),
                        stringResource(id = R.string.wifi_band),
                        fieldModifier,
                        bandControl,
                        !settingsState.value.loading && settingsState.value.context.version >= FirmwareVersion.V1_1_0,
                        listOf(
                            Item(false, stringResource(id = R.string.wifi_5ghz)),
                            Item(true, stringResource(id = R.string.wifi_24ghz))
                        )
                    )

                    // Channels offered by the device, limited to the selected band
                    val channelOptions by derivedStateOf {
                        // Channels 14 and below count as 2.4 GHz, and the rest as 5 GHz. For
                        // example, with channels [1, 6, 11, 36, 40], choosing 2.4 GHz (`true`)
                        // offers [1, 6, 11], and choosing 5 GHz (`false`) offers [36, 40].
                        settingsState.value.context.wifiChannels
                            .filter { (it <= 14) == bandControl.value.value }
                            .map { Item(it, it.toString()) }
                    }

                    SimpleDropdownField(
                        stringResource(id = R.string.wifi_channel),
                        stringResource(id = R.string.wifi_channel),
                        fieldModifier,
                        channelControl,
                        !settingsState.value.loading && isV2,
                        channelOptions
                    )
                }
            }

            // While loading, null is passed instead of a click handler. Otherwise the click
            // snapshots the current context, and client mode goes through the permission dialog
            // before `Saving`.
            PrimaryButton(
                text = stringResource(id = R.string.save),
                onClick = if (!settingsState.value.loading) {
                    {
                        val current = settingsState.value.context
                        settingsState.value = if (current.wifiClientMode) {
                            DrawOverAppsPermissionDialog(current)
                        } else {
                            Saving(current)
                        }
                    }
                } else null
            )
        }
    }
}

/**
 * Turns a device record into a `Loaded` state and then copies each field into its form control, so
 * both the state and the visible inputs reflect the device. Both the initial fetch and the
 * post-save reload call it, and exceptions propagate to the caller's catch.
 */
private suspend fun loadSettings(
    btDeviceManager: BTDeviceManager,
    countryControl: app.bradanor.views.shared.form.FormControl<String>,
    ssidControl: app.bradanor.views.shared.form.FormControl<String>,
    passwordControl: app.bradanor.views.shared.form.FormControl<String>,
    channelControl: app.bradanor.views.shared.form.FormControl<Int>,
    wifiModeControl: app.bradanor.views.shared.form.FormControl<Boolean>,
    bandControl: app.bradanor.views.shared.form.FormControl<Boolean>,
    settingsState: MutableState<WifiSettingsState>,
    device: Database.Device
) {
    // Suspends until the other-devices flow emits once and uses that single snapshot; later
    // emissions are not observed here.
    val btDevices = btDeviceManager.otherDevices.first()
    // Only `version` is a named argument; the rest are positional, so their order must match the
    // `Context` constructor's parameters. A null firmware version is read as "1.0.0", which counts
    // as below both version thresholds.
    settingsState.value = Loaded(
        WifiSettingsState.Context(
            version = (device.currentDeviceInfo.version ?: "1.0.0").toSemVer(),
            btDevices,
            device.currentDeviceInfo.config.wifiClient,
            device.currentDeviceInfo.config.force24,
            device.currentDeviceInfo.config.wifiClientSsid,
            device.currentDeviceInfo.config.wifiClientPass,
            device.currentDeviceInfo.config.wifiChannel,
            device.currentDeviceInfo.config.wifiBandwidth,
            device.currentDeviceInfo.config.country,
            device.currentDeviceInfo.wifiChannelsList,
            device.currentDeviceInfo.config.bootstrapAddress
        )
    )
    // The controls are updated after `settingsState` holds `Loaded`, so they read their values
    // from the new context rather than the device record.
    countryControl.setValue(settingsState.value.context.country)
    ssidControl.setValue(settingsState.value.context.wifiClientSsid)
    passwordControl.setValue(settingsState.value.context.wifiClientPass)
    channelControl.setValue(settingsState.value.context.wifiChannel)
    wifiModeControl.setValue(settingsState.value.context.wifiClientMode)
    bandControl.setValue(settingsState.value.context.wifi24Mode)
}
