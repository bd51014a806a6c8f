/*
 * Builds the Compose screen for the device's wifi settings. The screen collects
 * WifiSettingsViewModel's state, starts loading once, and draws the fields below a thin progress
 * strip, with a save button at the bottom. The state's subtype adds extra UI: a permission dialog
 * before saving, a retry snackbar after a failed load, or a short snackbar after a failed save.
 * wifiSettingsPreferences draws the fields from state.context, and every edit passes model.update
 * a copy of that context with one field changed. Saving goes through model.save with navigateUp as
 * its callback, either from the button or after the overlay permission screen returns.
 */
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
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.util.FirmwareVersion
import app.bradanor.views.shared.DeviceSelectionList
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.ValueListPreference
import app.bradanor.views.shared.rememberCountries
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.SoftPermissionDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.TextFieldPreference

@Composable
fun WifiSettings(navController: NavController,
                 model: WifiSettingsViewModel = hiltViewModel()) {
    // Remembered so the same host survives recomposition; it is given to ScreenScaffold and used
    // by both error branches below.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        title = R.string.wifisetting,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // collectAsStateWithLifecycle stops collecting while the screen's lifecycle is below
            // STARTED, and it recomposes on each new state.
            val state by model.state.collectAsStateWithLifecycle()
            // Keyed on Unit, so init runs once when the screen enters composition, not on every
            // state change.
            LaunchedEffect(Unit) {
                model.init()
            }

            // Firmware below V2_0_0 shows the requires_v2 notice and turns off most fields through
            // the enabled flag in wifiSettingsPreferences.
            val v2 = state.context.version >= FirmwareVersion.V2_0_0

            // progress bar
            Column (modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)) {
                // The 2 dp strip is always laid out, so showing the indicator while loading does
                // not shift the content below it.
                if (state.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            when(state) {
                is WifiSettingsViewModel.State.DrawOverAppsPermissionDialog -> {
                    // The launcher is registered during composition, as the API requires. Whatever
                    // the system settings screen returns, the callback calls save and passes
                    // navigateUp as save's callback.
                    val launcher =
                        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                            model.save { navController.navigateUp() }
                        }

                    // Confirming launches the intent that requestDrawOverlaysPermission returns.
                    // Dismissing calls reset, so save is not called from this path.
                    SoftPermissionDialog(
                        R.string.wifi_client_draw_over_other_apps,
                        { launcher.launch(model.requestDrawOverlaysPermission()) },
                        { model.reset() }
                    )
                }
                is WifiSettingsViewModel.State.LoadError -> {
                    // Both labels are resolved here because stringResource is composable and
                    // cannot be called inside LaunchedEffect.
                    val loadErrorLabel = stringResource(R.string.could_not_find_device)
                    val retryLabel = stringResource(R.string.retry)
                    LaunchedEffect(Unit) {
                        // The snackbar has an indefinite duration and no dismiss action, so it
                        // stays until the user acts. Only the retry action calls init again.
                        val result = snackbarHostState.showSnackbar(loadErrorLabel, retryLabel, false, SnackbarDuration.Indefinite)
                        if (result == SnackbarResult.ActionPerformed) {
                            model.init()
                        }
                    }
                }
                is WifiSettingsViewModel.State.SaveError -> {
                    val saveErrorLabel = stringResource(R.string.could_not_save_settings)
                    LaunchedEffect(Unit) {
                        // showSnackbar suspends until the message times out or is dismissed, so
                        // reset runs only after that.
                        snackbarHostState.showSnackbar(saveErrorLabel)
                        model.reset()
                    }
                }
                else -> {}
            }

            // weight(1f) gives the scrolling fields all the height left over, which keeps the save
            // button below them on screen.
            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                // The requires_v2 notice appears only once loading has ended and the firmware is
                // below V2_0_0.
                if (!state.loading) {
                    if (!v2) {
                        Text(
                            stringResource(R.string.requires_v2),
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp),
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold)
                    }
                }

                // ProvidePreferenceLocals supplies the composition locals that the preference
                // library's entries, such as TextFieldPreference, read.
                ProvidePreferenceLocals {
                    wifiSettingsPreferences(isV2 = v2, state = state, model = model)
                }
            }

            val saveLabel = stringResource(R.string.save)
            PrimaryButton(
                text = saveLabel,
                onClick = if (!state.loading) ({ model.save { navController.navigateUp() } }) else null
            )
        }
    }
}

/**
 * The wifi fields of the device. Client mode asks for the network to join and the car's bluetooth
 * device; hotspot mode asks for the band and channel. Each change goes to the view model and is
 * only written to the device on save.
 */
@Composable
fun wifiSettingsPreferences(isV2: Boolean, state: WifiSettingsViewModel.State, model: WifiSettingsViewModel) {
    val context = state.context
    // Most fields share this flag. The band picker uses its own firmware check instead.
    val enabled = !state.loading && isV2
    val countries = rememberCountries()
    Text(
        stringResource(R.string.country_setting_desc),
        Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        textAlign = TextAlign.Center
    )
    // Country codes are what gets stored. The label is the desc of the country with that id, or
    // the raw code if no country matches.
    ValueListPreference(
        value = context.country,
        onValueChange = { model.update(context.copy(country = it)) },
        values = countries.map { it.id },
        title = R.string.country,
        enabled = enabled,
        summary = R.string.country_desc,
        valueToText = { code -> AnnotatedString(countries.firstOrNull { it.id == code }?.desc ?: code) }
    )
    // Resolved here because valueToText is not composable.
    val clientText = stringResource(R.string.client)
    val hotspotText = stringResource(R.string.hotspot)
    // true means client mode and false means hotspot mode. Changing it switches which branch below
    // is drawn.
    ValueListPreference(
        value = context.wifiClientMode,
        onValueChange = { model.update(context.copy(wifiClientMode = it)) },
        values = listOf(true, false),
        title = R.string.wifi_mode,
        enabled = enabled,
        valueToText = { AnnotatedString(if (it) clientText else hotspotText) }
    )
    if (context.wifiClientMode) {
        Text(
            stringResource(R.string.wifi_client_desc),
            Modifier.padding(top = 20.dp, bottom = 10.dp)
        )
        // The SSID is stored exactly as typed, because textToValue returns the text unchanged. The
        // summary shows the current value.
        TextFieldPreference(
            value = context.wifiClientSsid,
            onValueChange = { model.update(context.copy(wifiClientSsid = it)) },
            title = { Text(stringResource(R.string.wifi_client_ssid)) },
            textToValue = { it },
            enabled = enabled,
            summary = { Text(context.wifiClientSsid) }
        )
        // The summary never shows the password itself, only its description.
        TextFieldPreference(
            value = context.wifiClientPass,
            onValueChange = { model.update(context.copy(wifiClientPass = it)) },
            title = { Text(stringResource(R.string.wifi_client_pass)) },
            textToValue = { it },
            enabled = enabled,
            summary = { Text(stringResource(R.string.wifi_client_pass_desc)) },
            textField = { value, onValueChange, _ ->
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true
                )
            }
        )
        // bootstrapEnabled is always true here, since this branch runs only in client mode. The
        // chosen device is stored by its address.
        DeviceSelectionList(
            loading = state.loading,
            bootstrapEnabled = context.wifiClientMode,
            bootstrapDevice = context.bootstrapDevice,
            btDevices = context.btDevices,
            onDeviceChanged = { model.update(context.copy(bootstrapDevice = it.address)) }
        )
    } else {
        val band5Text = stringResource(R.string.wifi_5ghz)
        val band24Text = stringResource(R.string.wifi_24ghz)
        // Band selection needs only firmware V1_1_0 and ignores isV2. Switching band keeps the
        // current channel only if it lies in the new band; otherwise the channel falls back to 0.
        // For example, with channel 36 and 2.4 GHz chosen, 36 <= 14 is false, which does not equal
        // true, so the channel becomes 0. Channel 6 with 2.4 GHz chosen stays 6.
        ValueListPreference(
            value = context.wifi24Mode,
            onValueChange = { model.update(context.copy(wifi24Mode = it, wifiChannel = context.wifiChannel.takeIf { c -> (c <= 14) == it } ?: 0)) },
            values = listOf(false, true),
            title = R.string.wifi_band,
            enabled = !state.loading && context.version >= FirmwareVersion.V1_1_0,
            valueToText = { AnnotatedString(if (it) band24Text else band5Text) }
        )
        // 0 stands for automatic channel selection and is always listed first. Channels up to 14
        // are the 2.4 GHz band, the others the 5 GHz band.
        val channels = listOf(0) + context.availableChannels
            .filter { (it <= 14) == context.wifi24Mode }
            .sorted()
        // For example, availableChannels [36, 11, 1] in 2.4 GHz mode gives [0, 1, 11], shown as
        // Auto, 1 and 11. A stored channel outside that list is still passed as value.
        ValueListPreference(
            value = context.wifiChannel,
            onValueChange = { model.update(context.copy(wifiChannel = it)) },
            values = channels,
            title = R.string.wifi_channel,
            enabled = enabled,
            valueToText = { AnnotatedString(if (it == 0) "Auto" else it.toString()) }
        )
    }
}
