/*
 * Backs the device settings screen. It pulls the device's config, paired phones and firmware
 * version through the device manager, keeps them in a Context carried by each State, and pushes
 * edited configs back. reloadSettings fills the Context and ends in Loaded or LoadError.
 * saveSettings writes a Context either by syncing or by unpairing and waiting for a reboot, then
 * ends in Loaded, Navigate or SaveError. versionAndCompatibilityCheck gates each Setting on
 * firmware version, pass-through and CarPlay before running the caller's change. Firebase IDs and
 * app-side settings are exposed as separate flows outside State.
 */
package app.bradanor.views.main.settings

import androidx.lifecycle.viewModelScope
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.crowdin.CrowdinAuthManager
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor
import app.bradanor.proto.ButtonConfigKt
import app.bradanor.proto.CarplayConfigKt
import app.bradanor.proto.ConfigKt
import app.bradanor.proto.Database
import app.bradanor.proto.copy
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.FirmwareVersion
import app.bradanor.util.StateViewModel
import app.bradanor.util.toSemVer
import app.bradanor.util.toState
import com.google.firebase.Firebase
import com.google.firebase.installations.installations
import com.google.firebase.messaging.messaging
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import net.swiftzer.semver.SemVer
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager,
    private val crowdinAuthManager: CrowdinAuthManager,
    private val btDeviceManager: BTDeviceManager,
    private val settingsRepository: SettingsRepository
) : StateViewModel<SettingsViewModel.State>(State.Loading) {

    /**
     * Exposes the auth manager's loggedIn flow as state, with false passed as the starting value.
     */
    val crowdinLoggedIn = crowdinAuthManager.loggedIn.toState(viewModelScope, false)
    /**
     * Stays empty until loadFirebaseIds completes.
     */
    private val _firebaseMessagingToken = MutableStateFlow("")
    val firebaseMessagingToken: StateFlow<String> = _firebaseMessagingToken.asStateFlow()
    /**
     * Set by loadFirebaseIds to the installation ID, or to "ERROR" if the lookup threw; it is
     * empty before that.
     */
    private val _firebaseInstallationId = MutableStateFlow("")
    val firebaseInstallationId: StateFlow<String> = _firebaseInstallationId.asStateFlow()
    /**
     * App-side settings from the repository, kept apart from the device config held in Context;
     * updateAppSettings writes them.
     */
    val settings: Flow<Database.Settings> = settingsRepository.getSettings()

    /**
     * NONE means no dialog is shown. Setting entries name the dialog that showDialog opens, and
     * versionAndCompatibilityCheck picks the SETTING_NOT_AVAILABLE ones.
     */
    enum class Dialog {
        NONE, SETTING_NOT_AVAILABLE_VERSION, SETTING_NOT_AVAILABLE_PASSTHROUGH, START_STOP_NOT_AVAILABLE, FACTORY_RESET, WAIT_FOR_REBOOT_TO_REPAIR, CP_ENABLE, SETTING_NOT_AVAILABLE_CARPLAY, ENABLE_START_STOP
    }

    /**
     * minVersion is compared with the device firmware version, and needsIntercepting marks
     * settings that are refused while pass-through is on. dialog is what showDialog opens for the
     * entry; only FACTORY_RESET, START_STOP and CP_ENABLE set one.
     */
    enum class Setting(
        val minVersion: SemVer,
        val needsIntercepting: Boolean,
        val dialog: Dialog = Dialog.NONE
    ) {
        DISABLE_MEDIA_SINK(FirmwareVersion.V1_0_0, true),
        DISABLE_TTS_SINK(FirmwareVersion.V2_0_0, true),
        DPI(FirmwareVersion.V1_0_0, true),
        PASSTHROUGH(FirmwareVersion.V1_0_0, false),
        REMOVE_TAP(FirmwareVersion.V1_0_0, true),
        VAG_CRASH_FIX(FirmwareVersion.V1_0_0, true),
        GM_FIX(FirmwareVersion.V2_1_0, true),
        USB_MODE(FirmwareVersion.V1_0_0, false),
        DEVELOPER_MODE(FirmwareVersion.V1_0_0, true),
        AUTO_VIDEO_FOCUS(FirmwareVersion.V1_2_0, true),
        FACTORY_RESET(FirmwareVersion.V2_0_0, false, Dialog.FACTORY_RESET),
        DONGLE_MODE(FirmwareVersion.V2_0_0, false),
        COUNTRY(FirmwareVersion.V1_0_0, false),
        START_STOP(FirmwareVersion.V1_0_0, false, Dialog.ENABLE_START_STOP),
        CP_AUTO_VIDEO_FOCUS(FirmwareVersion.V3_0_0, false),
        CP_AUDIO_FIX(FirmwareVersion.V3_0_0, false),
        CP_USB_CONNECT_DELAY(FirmwareVersion.V3_0_0, false),
        FORCE_CARPLAY(FirmwareVersion.V3_0_0, false),
        CP_ENABLE(FirmwareVersion.V3_0_0, false, Dialog.CP_ENABLE),
        CP_IAP_ENABLE(FirmwareVersion.V3_0_0, false),
        CP_BUFFER_LENGTH(FirmwareVersion.V3_0_0, false),
        CP_IAP_FORWARD(FirmwareVersion.V3_0_0, false),
        CP_CRYPTO(FirmwareVersion.V3_0_0, false),
        CP_LOOKUP_TIMEOUT(FirmwareVersion.V3_0_0, false),
        BT_CONNECT_INTERVAL(FirmwareVersion.V3_1_0, false),
        BT_CONNECT_RETRIES(FirmwareVersion.V3_1_0, false),
        BT_PROFILE_TIMEOUT(FirmwareVersion.V3_1_0, false),
        BT_PROFILE_RETRIES(FirmwareVersion.V3_1_0, false),
        AUDIO_MAX_UNACKED(FirmwareVersion.V3_2_0, true),
        STARTUP_DELAY(FirmwareVersion.V3_3_0, false),
        CP_MBUX_FIX(FirmwareVersion.V3_3_0, false),
        LOG_LOCATION(FirmwareVersion.V4_0_0, true),
        BUTTON_CONFIG(FirmwareVersion.V4_0_0, false)
    }

    /**
     * Every state carries loading and enabled flags for the UI, the dialog to show and a Context,
     * so moving between states keeps the device data. Dialog and LoadingDialog leave enabled at
     * its false default.
     */
    sealed class State(
        val loading: Boolean = true,
        val enabled: Boolean = false,
        val activeDialog: SettingsViewModel.Dialog = SettingsViewModel.Dialog.NONE,
        val context: Context = Context()
    ) {
        data object Loading : State(loading = true, enabled = false)

        class Saving(config: Context) : State(loading = true, enabled = false, context = config)
        class SaveError(config: Context) : State(loading = false, enabled = false, context = config)

        class LoadingDialog(activeDialog: SettingsViewModel.Dialog, config: Context) : State(
            loading = true,
            activeDialog = activeDialog,
            context = config
        )

        class LoadError(config: Context) : State(loading = false, enabled = false, context = config)

        class Loaded(config: Context) : State(
            loading = false,
            enabled = true,
            context = config
        )

        /**
         * Tells the screen to go to route; saveSettings uses it with "settings/re-pair" after the
         * re-pair wait.
         */
        class Navigate(config: Context, val route: String) : State(loading = false, enabled = false, context = config)

        class Dialog(activeDialog: SettingsViewModel.Dialog, config: Context) : State(
            context = config,
            activeDialog = activeDialog,
            loading = false
        )
    }

    /**
     * Snapshot of what the device reported plus the user's edits. The defaults (empty lists,
     * version 1.0.0, empty strings) are what a state holds before any sync.
     */
    data class Context(
        val config: BradaNor.Config = BradaNor.Config.getDefaultInstance(),
        val pairedPhones: List<BradaNor.PhoneInfo> = listOf(),
        val bluetoothDevices: List<BTDevice> = listOf(),
        val version: SemVer = SemVer.parse("1.0.0"),
        val fullVersion: String = "",
        val hasCarPlaySupport: Boolean = false,
        val isAAW2: Boolean = false,
        val hardwareModel: String = "",
    ) {
        /**
         * Returns a new Context whose config is a protobuf copy with update applied; the receiver
         * is left unchanged, so callers must pass the result on to saveSettings, setLoaded or
         * showDialog.
         */
        fun updateConfig(update: ConfigKt.Dsl.() -> Unit) = this.copy(
            config = config.copy { update() }
        )

        fun updateCarplayConfig(update: CarplayConfigKt.Dsl.() -> Unit) = this.copy(
            config = config.copy {
                // Only the nested CarPlay message is rebuilt with update and set back into the
                // config copy; other config fields keep their values.
                carplayConfig = carplayConfig.copy(update)
            }
        )

        fun updateButtonConfig(update: ButtonConfigKt.Dsl.() -> Unit) = this.copy(
            config = config.copy {
                // Same pattern as updateCarplayConfig, applied to the nested button config.
                buttonConfig = buttonConfig.copy(update)
            }
        )
    }

    fun logout() = viewModelScope.launch {
        crowdinAuthManager.logout()
    }

    // Fetches the Firebase messaging token and installation ID, falling back to "ERROR"
    fun loadFirebaseIds() = viewModelScope.launch {
        // update is inline, so the await suspends inside it. The installation ID lookup starts
        // only after the token lookup finishes or fails.
        _firebaseMessagingToken.update {
            try {
                Firebase.messaging.token.await()
            } catch (e: Exception) {
                Timber.e(e, "Could not fetch Firebase Messaging token")
                "ERROR"
            }
        }

        _firebaseInstallationId.update {
            try {
                Firebase.installations.id.await()
            } catch (e: Exception) {
                Timber.e(e, "Could not fetch Firebase Installation ID")
                "ERROR"
            }
        }
    }

    /**
     * Runs the device sync, then takes the first list of other Bluetooth devices, and builds a
     * fresh Context from the sync data. An exception in either step ends in LoadError.
     */
    fun reloadSettings() = viewModelScope.launch {
        setState { State.Loading }

        try {
            val syncResult = deviceManager.sync()
            val btDevices = btDeviceManager.otherDevices.first()
            // A null version falls back to "1.0.0", so toSemVer still gets a parseable string and
            // version-gated settings are then refused.
            val fullVersion = syncResult.data.currentDeviceInfo.version ?: "1.0.0"
            setState {
                Context(
                    config = syncResult.data.currentDeviceInfo.config,
                    pairedPhones = syncResult.data.currentDeviceInfo.phonesList,
                    version = fullVersion.toSemVer(),
                    bluetoothDevices = btDevices,
                    fullVersion = fullVersion,
                    // CarPlay is supported on cs317 and aaw2 hardware
                    hasCarPlaySupport = syncResult.data.currentDeviceInfo.hardwareModel.let {
                        // Prefix match on the hardware model: a model starting with "aaw2" sets
                        // both hasCarPlaySupport and isAAW2, while one starting with "cs317" sets
                        // only hasCarPlaySupport.
                        it.startsWith("cs317") || it.startsWith("aaw2")
                    },
                    isAAW2 = syncResult.data.currentDeviceInfo.hardwareModel.startsWith("aaw2"),
                    hardwareModel = syncResult.data.currentDeviceInfo.hardwareModel,
                ).let { State.Loaded(it) }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch settings from device")
            // Here it is the Loading state set at the start of this coroutine, so LoadError
            // carries that state's default Context.
            setState { State.LoadError(it.context) }
        }
    }

    fun saveSettings(context: Context, rePair: Boolean = false) = viewModelScope.launch {
        // old is captured before Saving. LoadingDialog, Navigate and SaveError then show the last
        // confirmed Context, while Loaded shows the new one only after the device accepted it.
        val old = state.value.context

        try {
            setState { State.Saving(context) }

            // The SSL certificate is refreshed only when pass-through is off in the new config.
            if (!context.config.passThrough) deviceManager.updateSSLCert()

            if (rePair) {
                setState {
                    State.LoadingDialog(Dialog.WAIT_FOR_REBOOT_TO_REPAIR, old)
                }

                // Sends the user's config with waitForHuHfp and waitForHuUsb forced off and
                // wifiConnectTimeout set to 20_000, whatever the user chose; the sync branch
                // applies the same overrides.
                deviceManager.updateConfigAndUnpair(Database.ConfigCreator.SETTINGS) {
                    context.config.copy {
                        waitForHuHfp = false
                        waitForHuUsb = false
                        wifiConnectTimeout = 20_000
                    }
                }

                val selected = deviceManager.selectedDevice.first()
                // Waits 2000 ms when the selected device is the AAW dummy entry and 30000 ms
                // otherwise, then routes the screen to re-pair.
                delay(if (selected?.address == BTDevice.AAW_DUMMY.address) 2000 else 30000)

                setState {
                    State.Navigate(old, "settings/re-pair")
                }
            } else {
                deviceManager.updateConfigAndSync(Database.ConfigCreator.SETTINGS) {
                    context.config.copy {
                        waitForHuHfp = false
                        waitForHuUsb = false
                        wifiConnectTimeout = 20_000
                    }
                }
                setState {
                    State.Loaded(context)
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not save settings")
            setState { State.SaveError(old) }
        }
    }

    /**
     * On success the state stays Saving and done is called so the caller can move on. Only a
     * failure changes the state, to SaveError with the current Context.
     */
    fun factoryReset(done: () -> Unit) = viewModelScope.launch {
        setState {
            State.Saving(it.context)
        }

        try {
            deviceManager.factoryReset()

            done()
        } catch (e: Exception) {
            Timber.e(e, "Could not factory reset device")
            setState { State.SaveError(it.context) }
        }
    }

    /**
     * Opens setting.dialog. A Context passed in replaces the current one, so the dialog can hold
     * an edit that is not yet saved.
     */
    fun showDialog(setting: Setting, context: Context? = null) = setState {
        State.Dialog(
            activeDialog = setting.dialog,
            config = context ?: it.context
        )
    }

    /**
     * Checks run in this order: pass-through blocks intercepting settings; turning on dongle mode
     * or start/stop is refused while CarPlay is enabled; firmware below minVersion is refused.
     * onValid runs only if none of these apply. E.g. DONGLE_MODE while dongleMode is off and
     * CarPlay is enabled gives SETTING_NOT_AVAILABLE_CARPLAY at any version.
     */
    fun versionAndCompatibilityCheck(setting: Setting, onValid: () -> Unit) {
        val res: State.Dialog? = if (!setting.needsIntercepting || !state.value.context.config.passThrough) {
            if ((tryingToEnableDongleMode(setting) || tryingToEnableStartStop(setting)) && state.value.context.config.carplayConfig.enable) {
                State.Dialog(Dialog.SETTING_NOT_AVAILABLE_CARPLAY, state.value.context)
            } else if (state.value.context.version < setting.minVersion) {
                State.Dialog(Dialog.SETTING_NOT_AVAILABLE_VERSION, state.value.context)
            } else null
        } else {
            State.Dialog(Dialog.SETTING_NOT_AVAILABLE_PASSTHROUGH, state.value.context)
        }

        if (res == null) onValid()
        else setState { res }
    }

    /**
     * Returns to Loaded, which clears any dialog, keeping the current Context unless one is
     * passed.
     */
    fun setLoaded(context: Context? = null) {
        setState { State.Loaded(context ?: it.context) }
    }

    /**
     * Returns true when the firmware is at least V1_1_0 so the caller can open Wi-Fi settings;
     * otherwise it shows the version dialog and returns false.
     */
    fun openWiFiSettings(): Boolean {
        val version = state.value.context.version
        return if (version >= FirmwareVersion.V1_1_0) {
            true
        } else {
            setState { State.Dialog(Dialog.SETTING_NOT_AVAILABLE_VERSION, it.context) }
            false
        }
    }

    /**
     * True only for DONGLE_MODE while dongle mode is currently off, so the toggle would turn it
     * on.
     */
    private fun tryingToEnableDongleMode(setting: Setting) =
        !state.value.context.config.dongleMode && setting == Setting.DONGLE_MODE

    /**
     * True only for START_STOP while disableAutoConnect is currently false.
     */
    private fun tryingToEnableStartStop(setting: Setting) =
        !state.value.context.config.disableAutoConnect && setting == Setting.START_STOP

    /**
     * Passes transform straight to the repository save in viewModelScope; it changes app-side
     * settings, not the device Config.
     */
    fun updateAppSettings(transform: suspend (Database.Settings) -> Database.Settings) = viewModelScope.launch {
        settingsRepository.save(transform)
    }
}
