/*
 * Runs app startup work from a view model whose init block launches four independent coroutines in
 * viewModelScope, so they run concurrently and are cancelled together when the model is cleared.
 * One moves device-specific settings keyed by MAC address to keys by device serial, one runs the
 * remote config step and then changes a flag, one passes device info updates to a handler, and one
 * sets up the chat plugin for listed countries and keeps its user profile matched to the current
 * device address. The flag flow is the only state exposed to callers.
 */
package app.bradanor.startup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bradanor.AAWApplication
import app.bradanor.background.AppLogUploadScheduler
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.DeviceController
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceRepository
import app.devicepairing.ChannelBootTask
import app.device.DeviceSpecificAppSettings
import app.settings.FirebaseInitCoroutine
import callbacks.ContinuationCallback
import handlers.DeviceInfoHandler
import com.dordavel.channel.plugin.android.ChannelIO
import com.dordavel.channel.plugin.android.open.config.BootConfig
import com.dordavel.channel.plugin.android.open.model.UserData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale
import java.util.regex.Pattern

class StartupViewModel(private val uploader: AppLogUploadScheduler,
                       private val repository: DeviceController,
                       private val settings: BackendSyncCoordinator,
                       private val configSource: DeviceRepository,
                       private val deviceStore: AppSettingsRepository): ViewModel() {

    /**
     * Starts true and is set to false once the remote config step ends, whether it succeeded or
     * threw.
     */
    private val remoteConfigReady  = MutableStateFlow(true)
    val isRemoteConfigReady: StateFlow<Boolean> = remoteConfigReady.asStateFlow()

    init {
        viewModelScope.launch {
            migrateDeviceSettings()
        }

        viewModelScope.launch {
            // Every exception is caught and logged, so the flag update after the try still runs.
            try {
                ue.E_2.L(5000L, FirebaseInitCoroutine(2, null, 4))
                Ef.d_2.a.a("Remote config fetched")
            } catch (ex: Exception) {
                Ef.d_2.a.d(ex, "Could not fetch remote config")
            }
            remoteConfigReady.update { false }
        }


        viewModelScope.launch {
            // collectLatest cancels the handler's work for an older value when a newer device info
            // arrives.
            repository.deviceInfoFlow.collectLatest(DeviceInfoHandler(this@StartupViewModel, null, 23))
        }

        viewModelScope.launch {
            configureChannelTalk()
        }
    }


    private suspend fun startAppLogUpload() {
        try {
            uploader.enqueueAppLogUpload()
        } catch (ex: Exception) {
            Ef.d_2.a.d(ex, "Could not start app log upload")
        }
    }

    private suspend fun configureChannelTalk() {
        // This is only enabled for specific countries
        val pluginId = AAWApplication.channelIdsByCountry.get(Locale.getDefault().country)
        if (pluginId != null) {
            val bootConfig = BootConfig.create(pluginId)
            a.a_2.C(10000L, ChannelBootTask(bootConfig, null, 2))

            // Collection starts only after the boot call above returns.
            repository.deviceInfoFlow.collectLatest {
                try {
                    // A null device info or address becomes an empty string, so the profile is
                    // still updated.
                    val macAddress = it?.address ?: ""
                    val userData = UserData.Builder()
                        .setProfileMap(mapOf("macAddress" to macAddress))
                        .build()
                    // Suspends until the callback resumes the continuation. A newer device info
                    // cancels this wait.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        ChannelIO.updateUser(userData, ContinuationCallback(continuation, 1))
                    }
                } catch (ex: Exception) {
                    Ef.d_2.a.d(ex, "Could not update Channel Talk user data")
                }
            }
        }
    }


    /**
     * Migrates settings from format where they were mapped by device MAC address to device serial ID.
     */
    private suspend fun migrateDeviceSettings() {
        Ef.d_2.a.a("Running data migration")
        // Each store is read once via first(), so later changes are not seen by this pass.
        val devices = configSource.deviceStore.first()
        var appSettings = deviceStore.settings.first()
        // Matches six hex pairs with colon or hyphen separators, mixed allowed, such as
        // "AA:bb:01-23:45:67". Keys that don't match are left alone.
        val macPattern = "^([0-9A-Fa-f]{2}[:\\-]){5}[0-9A-Fa-f]{2}$"

        val pattern = Pattern.compile(macPattern)

        val macKeys = appSettings.deviceSpecificSettings.mapNotNull { e ->
            if (pattern.matcher(e.key).matches()) {
                e.key
            } else {
                null
            }
        }

        var didChange = false
        val deviceSpecificSettings = appSettings.deviceSpecificSettings.toMutableMap()
        macKeys.forEach { mac ->
            Ef.d_2.a.a("Updating device specific settings for $mac")
            // The MAC entry is removed even when no stored device matches it, so its settings are
            // dropped.
            deviceSpecificSettings.remove(mac)
            // The comparison ignores case, so key "aa:bb:cc:dd:ee:ff" matches address
            // "AA:BB:CC:DD:EE:FF", but a hyphen never matches a colon.
            val device = devices.firstOrNull { d ->
                d.address.equals(mac, ignoreCase = true)
            }

            val targetSerial = device?.deviceState?.serial
            if (targetSerial != null) {
                // If two MAC keys resolve to one serial, the later key in iteration order wins,
                // and an existing serial entry is overwritten.
                deviceSpecificSettings[targetSerial] = appSettings.deviceSpecificSettings[mac] as DeviceSpecificAppSettings
                Ef.d_2.a.a("Updating device specific settings to $targetSerial")
            }
            // Set for every MAC key, so the store is rewritten whenever any MAC key existed, even
            // if none was mapped.
            didChange = true
        }

        if (!didChange) {
            return
        }

        appSettings = appSettings.copy(deviceSpecificSettings = deviceSpecificSettings)
        // Writes the copy built from the snapshot, replacing any change made to the store since it
        // was read.
        deviceStore.dataStore.updateData { appSettings }
    }
}
