/*
 * Shows the advanced settings screen for a device. On first composition it asks the view model to
 * reload settings, then renders whatever state the model's flow reports. A thin bar shows while
 * loading, load and save errors appear as snackbars whose completion calls back into the model, a
 * Navigate state moves to its route, and an active dialog is shown until its callback runs. The
 * preference rows read the same State object and send each change back to the model through a
 * per-field update lambda.
 */
package app.bradanor.views.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.proto.BradaNor
import app.bradanor.views.main.settings.SettingsViewModel.Setting
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_PASSTHROUGH
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_VERSION
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.START_STOP_NOT_AVAILABLE
import app.bradanor.views.main.settings.SettingsViewModel.State.LoadError
import app.bradanor.views.main.settings.SettingsViewModel.State.Navigate
import app.bradanor.views.main.settings.SettingsViewModel.State.SaveError
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import me.zhanghai.compose.preference.PreferenceCategory
import me.zhanghai.compose.preference.ProvidePreferenceTheme

/**
 * Hosts the screen in ScreenScaffold with its own SnackbarHostState. The host is remembered so the
 * same instance survives recomposition, and the error effects below show their snackbars in this
 * scaffold.
 */
@Composable
fun AdvancedSettings(navController: NavController, model: SettingsViewModel = hiltViewModel()) {
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        R.string.advanced_settings,
        snackbarHostState = snackbarHostState,
        navController = navController,
    ) {
        // Scroll is applied before the scaffold padding, so the padding sits inside the scrolling
        // content rather than around the scroll viewport.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            // Collection pauses while the lifecycle is below STARTED. The State holder itself, not
            // its value, is passed to PreferenceContent, so that function reads the latest value
            // each time it composes.
            val uiState = model.state.collectAsStateWithLifecycle()

            // Keyed on Unit, so the reload runs once when this content enters composition, not on
            // every recomposition caused by a new state.
            LaunchedEffect(key1 = Unit) {
                model.reloadSettings()
            }
            // A fixed 2 dp slot: the bar fills it while loading and it stays empty otherwise, so
            // the rows below don't shift when loading toggles.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (uiState.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            when(val uiValue = uiState.value) {
                is LoadError -> {
                    val errorStr = stringResource(R.string.could_not_find_device)
                    val errorActionStr = stringResource(R.string.retry)
                    // The snackbar is Indefinite with no dismiss action, so showSnackbar suspends
                    // until the retry action is pressed, and only then is reloadSettings called.
                    // Its result is not checked. If the state leaves LoadError first, this effect
                    // is cancelled and no reload happens.
                    LaunchedEffect(key1 = Unit) {
                        snackbarHostState.showSnackbar(
                            message = errorStr,
                            withDismissAction = false,
                            actionLabel  = errorActionStr,
                            duration = SnackbarDuration.Indefinite
                        )
                        model.reloadSettings()
                    }
                }
                is SaveError -> {
                    val errorStr = stringResource(R.string.could_not_save_settings)
                    // Uses the default short duration, and setLoaded runs once the snackbar ends.
                    // Because of the Unit key, a new SaveError that arrives while this branch
                    // stays composed does not show a second snackbar.
                    LaunchedEffect(key1 = Unit) {
                        snackbarHostState.showSnackbar(
                            message = errorStr,
                        )
                        model.setLoaded()
                    }
                }
                is Navigate -> {
                    // Runs once per route as an effect. Popping "home" inclusively removes it and
                    // everything above it, so back does not return here.
                    LaunchedEffect(uiValue.route) {
                        navController.navigate(uiValue.route) {
                            popUpTo("home") {
                                inclusive = true
                            }
                        }
                    }
                }
                else -> {}
            }

            // Checked separately from the state kind above, so a dialog can show alongside a
            // snackbar. Each dialog's callback calls setLoaded. Any other value, including none,
            // shows nothing.
            when (uiState.value.activeDialog) {
                SETTING_NOT_AVAILABLE_VERSION -> {
                    SettingNotAvailableVersionDialog {
                        model.setLoaded()
                    }
                }
                SETTING_NOT_AVAILABLE_PASSTHROUGH -> {
                    SettingNotAvailablePassthroughDialog() {
                        model.setLoaded()
                    }
                }
                START_STOP_NOT_AVAILABLE -> {
                    StartStopNotAvailableDialog {
                        model.setLoaded()
                    }
                }
                else -> {}
            }

            // Supplies the preference theme that the rows in PreferenceContent draw with.
            ProvidePreferenceTheme {
                PreferenceContent(uiState,model,navController)
            }
        }
    }
}

/**
 * The advanced device settings, each saved on change. The CarPlay ones are listed only for hardware
 * with CarPlay support.
 */
@Composable
private fun PreferenceContent(
    uiState: State<SettingsViewModel.State>,
    model: SettingsViewModel,
    navController: NavController
) {
    // Context and config come from the current state value, so every row reflects the latest
    // loaded configuration whenever this recomposes.
    val context = uiState.value.context
    val config = context.config

    // Each row gets its Setting key, a label, the current value and a lambda run on change that
    // sets one field inside updateConfig. UNRECOGNIZED stands for wire values the enum doesn't
    // name, so it is removed from the offered choices. A config that already holds it still passes
    // it as the current value.
    SettingList(
        uiState, model, Setting.USB_MODE, R.string.usb_mode, config.usbMode,
        BradaNor.USBMode.entries.filter { it != BradaNor.USBMode.UNRECOGNIZED }
    ) { updateConfig { usbMode = it } }
    SettingSwitch(
        uiState, model, Setting.PASSTHROUGH, R.string.passthrough, R.string.enable_passthrough_desc,
        config.passThrough
    ) { updateConfig { passThrough = it } }
    // Null here, and in the other rows that pass it, means the row has no description string.
    SettingSwitch(
        uiState, model, Setting.DISABLE_MEDIA_SINK, R.string.disable_media_sink, null,
        config.disableMediaSink
    ) { updateConfig { disableMediaSink = it } }
    SettingSwitch(
        uiState, model, Setting.DISABLE_TTS_SINK, R.string.disable_tts_sink, null,
        config.disableTtsSink
    ) { updateConfig { disableTtsSink = it } }
    SettingNumber(uiState, model, Setting.DPI, R.string.dpi, null, config.dpi) {
        updateConfig { dpi = it }
    }
    SettingSwitch(
        uiState, model, Setting.REMOVE_TAP, R.string.remove_tap, R.string.remove_tap_desc,
        config.removeTap
    ) { updateConfig { removeTap = it } }
    SettingSwitch(
        uiState, model, Setting.VAG_CRASH_FIX, R.string.vag_crash_fix, R.string.vag_crash_fix_desc,
        config.vagCrashFix
    ) { updateConfig { vagCrashFix = it } }
    SettingSwitch(
        uiState, model, Setting.GM_FIX, R.string.start_fix, R.string.start_fix_desc,
        config.gmFix
    ) { updateConfig { gmFix = it } }
    SettingSwitch(
        uiState, model, Setting.DEVELOPER_MODE, R.string.developerMode, R.string.developerMode_desc,
        config.developerMode
    ) { updateConfig { developerMode = it } }
    SettingSwitch(
        uiState, model, Setting.AUTO_VIDEO_FOCUS, R.string.auto_video_focus,
        R.string.auto_video_focus_desc, config.autoVideoFocus
    ) { updateConfig { autoVideoFocus = it } }
    SettingNumber(uiState, model, Setting.STARTUP_DELAY, R.string.startup_delay, null, config.startupDelay) {
        updateConfig { startupDelay = it }
    }
    SettingNumber(
        uiState, model, Setting.AUDIO_MAX_UNACKED, R.string.audio_max_unacked, null,
        config.audioMaxUnacked
    ) { updateConfig { audioMaxUnacked = it } }
    SettingNumber(
        uiState, model, Setting.BT_CONNECT_INTERVAL, R.string.bt_connect_interval, null,
        config.btConnectInterval
    ) { updateConfig { btConnectInterval = it } }
    // The Setting key and the config field are named differently here (retries versus attempts),
    // as they are in the profile row below. Any change must keep each key paired with its field.
    SettingNumber(
        uiState, model, Setting.BT_CONNECT_RETRIES, R.string.bt_connect_retries, null,
        config.btConnectAttempts
    ) { updateConfig { btConnectAttempts = it } }
    SettingNumber(
        uiState, model, Setting.BT_PROFILE_TIMEOUT, R.string.bt_profile_timeout, null,
        config.btProfileTimeout
    ) { updateConfig { btProfileTimeout = it } }
    SettingNumber(
        uiState, model, Setting.BT_PROFILE_RETRIES, R.string.bt_profile_retries, null,
        config.btProfileAttempts
    ) { updateConfig { btProfileAttempts = it } }

    // The rows below edit the nested carplayConfig through updateCarplayConfig, not updateConfig.
    // Without CarPlay support, neither these rows nor the category header are composed.
    if (context.hasCarPlaySupport) {
        val carplay = config.carplayConfig
        PreferenceCategory(title = { Text(stringResource(R.string.carplay)) })
        // Reuses the label and description of the top-level auto video focus row. Only the Setting
        // key and the carplay field tell the two rows apart.
        SettingSwitch(
            uiState, model, Setting.CP_AUTO_VIDEO_FOCUS, R.string.auto_video_focus,
            R.string.auto_video_focus_desc, carplay.autoVideoFocus
        ) { updateCarplayConfig { autoVideoFocus = it } }
        // Uses the same filtering as the USB mode list. TriState supplies the choices for both
        // this row and the iap forward row.
        SettingList(
            uiState, model, Setting.CP_AUDIO_FIX, R.string.cp_audio_fix, carplay.audioFix,
            BradaNor.TriState.entries.filter { it != BradaNor.TriState.UNRECOGNIZED }
        ) { updateCarplayConfig { audioFix = it } }
        SettingNumber(
            uiState, model, Setting.CP_USB_CONNECT_DELAY, R.string.cp_usb_connect_delay, null,
            carplay.usbConnectDelay
        ) { updateCarplayConfig { usbConnectDelay = it } }
        SettingSwitch(
            uiState, model, Setting.FORCE_CARPLAY, R.string.force_carplay, null,
            carplay.forceCarplay
        ) { updateCarplayConfig { forceCarplay = it } }
        SettingSwitch(
            uiState, model, Setting.CP_IAP_ENABLE, R.string.cp_iap_enable, null,
            carplay.iapEnable
        ) { updateCarplayConfig { iapEnable = it } }
        SettingList(
            uiState, model, Setting.CP_IAP_FORWARD, R.string.cp_iap_forward, carplay.iapForward,
            BradaNor.TriState.entries.filter { it != BradaNor.TriState.UNRECOGNIZED }
        ) { updateCarplayConfig { iapForward = it } }
        SettingNumber(
            uiState, model, Setting.CP_BUFFER_LENGTH, R.string.cp_buffer_length, null,
            carplay.audioBufferLength
        ) { updateCarplayConfig { audioBufferLength = it } }
        // Offers the CarplayCrypto values, again without UNRECOGNIZED.
        SettingList(
            uiState, model, Setting.CP_CRYPTO, R.string.cp_crypto, carplay.crypto,
            BradaNor.CarplayCrypto.entries.filter { it != BradaNor.CarplayCrypto.UNRECOGNIZED }
        ) { updateCarplayConfig { crypto = it } }
        SettingNumber(
            uiState, model, Setting.CP_LOOKUP_TIMEOUT, R.string.cp_lookup_timeout, null,
            carplay.lookupTimeout
        ) { updateCarplayConfig { lookupTimeout = it } }
        // This is the last row. New CarPlay rows belong inside this block so they stay hidden on
        // hardware without CarPlay support.
        SettingSwitch(
            uiState, model, Setting.CP_MBUX_FIX, R.string.cp_mbux_fix, null,
            carplay.mercedesMbuxFix
        ) { updateCarplayConfig { mercedesMbuxFix = it } }
    }
}
