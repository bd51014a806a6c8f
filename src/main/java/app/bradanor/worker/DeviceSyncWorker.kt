/*
 * Handles a newly connected device: it selects the device, posts a notice if setup is unfinished,
 * syncs the device, waits up to 60 seconds for Android Auto, then sends a device log as a bug
 * report and may start a firmware update. doWork first tries to run as foreground work, using the
 * notification from getForegroundInfo, and carries on if that fails. Most steps catch their own
 * exceptions so one failure does not stop the later ones. storedDevice carries the device record
 * from the repository or the sync on to the firmware step. Each return is a success, so a finished
 * run is never rescheduled.
 */
package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.manager.SetupManager
import app.bradanor.manager.WiFiMonitor
import app.bradanor.model.BTDevice
import app.bradanor.proto.Database.ConfigCreator
import app.bradanor.proto.Database.Device
import app.bradanor.proto.latestFirmwareOrNull
import app.bradanor.repository.DeviceRepository
import app.bradanor.repository.SettingsRepository
import app.bradanor.repository.StatisticsRepository
import app.bradanor.util.NotificationChannels
import app.bradanor.util.createNotification
import app.bradanor.util.postNotification
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@HiltWorker
class DeviceSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val aawDeviceManager: AAWDeviceManager,
    private val settingsRepository: SettingsRepository,
    private val deviceRepository: DeviceRepository,
    private val statisticsRepository: StatisticsRepository,
    private val setupManager: SetupManager,
    private val wifiMonitor: WiFiMonitor,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        try {
            // Promotion to foreground can throw; the work then goes on without it instead of
            // ending.
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            Timber.w(e, "Could not set foreground, ignoring")
        }
        // The value is a device address, used both to select the device and to look up its stored
        // record.
        val deviceId = inputData.getString("deviceId")!!
        Timber.d("AAW device connected [%s], auto selecting", deviceId)
        aawDeviceManager.selectDevice(deviceId)
        val remainingSteps = setupManager.getInitialRoutes()
        // The list always ends with one final destination, so only more than one route brings up
        // the setup notification.
        if (remainingSteps.size > 1) {
            Timber.d("Initial setup not completed, showing notification")
            val title = applicationContext.getString(R.string.app_name)
            val text = applicationContext.getString(R.string.setup_not_completed)
            postNotification(NotificationChannels.Setup.CONTINUE_SETUP_ID, NotificationChannels.Setup.NAME, title, text, false, 0, true)
        }

        var storedDevice = deviceRepository.getByAddress(deviceId)
        // True when nothing is stored or the current epoch second is past lastSyncDevice, e.g.
        // lastSyncDevice 1000 and now 1005 gives 5 > 0; only a value at or after the current
        // second gives false.
        val deviceJustConnected =
            storedDevice == null || Instant.now().epochSecond - storedDevice.lastSyncDevice > 0
        if (deviceJustConnected) {
            Firebase.analytics.logEvent("device_connected", Bundle().apply {
                putString("mac_address", deviceId)
            })

            Timber.d("Syncing with device [%s]", deviceId)
            try {
                val syncedDevice = aawDeviceManager.sync(
                    deviceId,
                    ConfigCreator.UNKNOWN
                ).data
                // A device in pass-through mode gets no SSL update.
                if (!syncedDevice.currentDeviceInfo.config.passThrough) {
                    aawDeviceManager.updateSSLCert(deviceId)
                }
                // The synced record replaces the stored one so the firmware step sees current
                // version and backend data; if sync throws, the repository copy, possibly null, is
                // kept.
                storedDevice = syncedDevice
            } catch (e: Exception) {
                Timber.e(e, "Syncing with device [%s] failed, ignoring", deviceId)
            }
        }

        // Settings are read once before the wait, so a change made during the up to 60 second wait
        // is not seen by the firmware step.
        val settings = settingsRepository.getSettings().first()
        try {
            Timber.d("Waiting for AA connection for [%s]", deviceId)
            // The dummy device skips the wait and counts as connected at once.
            if (deviceId != BTDevice.AAW_DUMMY.address) {
                // If connected never emits true within 60000 ms, this throws
                // TimeoutCancellationException, which the catch below handles.
                withTimeout(60.seconds.inWholeMilliseconds) {
                    // CarConnection queries with a Handler, so it is made on the main thread.
                    withContext(Dispatchers.Main) { AutoConnectionDetector(applicationContext) }.connected.first { it }
                }
            }
            Timber.d("AA connected for [%s]", deviceId)
            statisticsRepository.increaseSuccessfulAAStarts()
            if (deviceJustConnected) {
                Firebase.analytics.logEvent("aa_connected", Bundle().apply {
                    putString("mac_address", deviceId)
                })
            }
        } catch (e: TimeoutCancellationException) {
            Timber.d("AA connection timeout for [%s]", deviceId)
            if (deviceJustConnected) {
                Firebase.analytics.logEvent("aa_connection_timeout", Bundle().apply {
                    putString("mac_address", deviceId)
                })
            }
            // A timeout skips the log download and the firmware update.
            return Result.success()
        }
        Timber.d("Downloading log for [%s]", deviceId)
        try {
            // This only runs after Android Auto connected; a failure here is logged and does not
            // stop the firmware step.
            val bugReport = aawDeviceManager.createBugReport(deviceId, onlyUseAANetwork = true)
            aawDeviceManager.sendBugReport(bugReport.id, "Automatic bug report")
        } catch (e: Exception) {
            Timber.e(e, "Log download failed for [%s]", deviceId)
        }

        // With neither a stored nor a synced device there is no firmware data to check.
        val device = storedDevice ?: return Result.success()
        if (settings.autoUpdateFirmware) {
            autoUpdateFirmware(device)
        }
        return Result.success()
    }

    /**
     * All exceptions are caught and logged, so a failed update check never fails the worker.
     */
    suspend fun autoUpdateFirmware(device: Device) {
        try {
            // A firmware version the user picked takes precedence over the automatic update.
            if (device.hasSelectedFirmware()) {
                Timber.d("User selected firmware ${device.selectedFirmware.version}, not auto updating")
                return
            }

            val firmware = device.backendInfo.latestFirmwareOrNull
            val version = device.currentDeviceInfo.version
            // getUpdateFile is only called when the latest version is known and differs from the
            // device's, and the update starts only if it returns a file.
            if (firmware != null && version.isNotBlank() && firmware.version.isNotBlank() &&
                firmware.version != version && aawDeviceManager.getUpdateFile(firmware) != null) {
                Timber.d("New firmware available, auto updating to ${firmware.version}")
                aawDeviceManager.startUpdate(onlyUseAANetwork = true)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to start auto update")
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(R.string.app_name)
        val text = applicationContext.getString(R.string.sync_ongoing)
        val notification = createNotification(NotificationChannels.Sync.NAME, title, text, true, 0, true).build()
        // The connected-device service type is passed only from Android R (API 30) on; earlier
        // versions get 0.
        return ForegroundInfo(
            NotificationChannels.Sync.SYNC_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
            } else {
                0
            }
        )
    }
}
