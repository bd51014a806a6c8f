package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.b_2
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.background.DeviceController
import app.bradanor.background.StartupStepResolver
import bluetooth.BtDevice
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import io.channel.com.bumptech.glide.e_2
import java.time.Instant
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeout
import app.device.Creator
import app.device.Device
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository
import timber.log.Timber

class DeviceSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val aawDeviceManager: DeviceController,
    private val settingsRepository: AppSettingsRepository,
    private val deviceRepository: DeviceRepository,
    private val statisticsRepository: DeviceConnectionStore,
    private val setupManager: StartupStepResolver
) : ForegroundCoroutineWorker(context,
    workerParams,
    "sync",
    50,
    R.string.sync_ongoing,
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
    } else {
        0
    }
) {
    override suspend fun doForegroundWork(): Result {
        val deviceId = inputData.getString("deviceId")!!
        Timber.d("AAW device connected [%s], auto selecting", deviceId)
        aawDeviceManager.fetchDeviceInfoFromBackend(deviceId)
        val remainingSteps = setupManager.resolveSteps()
        // Only more than one remaining step brings up the setup notification.
        if (remainingSteps.size > 1) {
            Timber.d("Initial setup not completed, showing notification")
            val title = applicationContext.getString(R.string.app_name)
            val text = applicationContext.getString(R.string.setup_not_completed)
            e_2.x(this, 40, "setup", title, text, false, 0, true)
        }

        var setDevice = deviceRepository.getDeviceByAddress(deviceId)
        // True when no device is stored or its lastSyncDevice is in an earlier second, e.g. 1000
        // vs now 1005 gives 5 > 0. The same second or a later value gives false.
        val deviceJustConnected =
            setDevice == null || Instant.now().epochSecond - setDevice.lastSyncDevice > 0
        if (deviceJustConnected) {
            Firebase.analytics.logEvent("device_connected", Bundle().apply {
                putString("mac_address", deviceId)
            })

            Timber.d("Syncing with device [%s]", deviceId)
            try {
                val syncedDevice = aawDeviceManager.syncWithDevice(
                    deviceId,
                    Creator.UNKNOWN
                )
                // A null state or config counts as not pass-through, so the SSL update runs.
                if (syncedDevice.deviceState?.config?.passThrough != true) {
                    aawDeviceManager.updateSslForDevice(deviceId)
                }
                // Replaced only on a successful sync; on failure the stored device, possibly null,
                // is kept.
                setDevice = syncedDevice
            } catch (e: Exception) {
                // Swallowed so the AA wait and log download still run.
                Timber.e(e, "Syncing with device [%s] failed, ignoring", deviceId)
            }
        }

        // Read before the wait of up to 60 seconds, so the firmware decision uses this snapshot.
        val settings = settingsRepository.settingsFlow.first()
        try {
            Timber.d("Waiting for AA connection for [%s]", deviceId)
            // The dummy device skips the wait and counts as connected at once.
            if (deviceId != BtDevice.DUMMY.address) {
                withTimeout(60.seconds.inWholeMilliseconds) {
                    aawDeviceManager.awaitAaConnection()
                }
            }
            Timber.d("AA connected for [%s]", deviceId)
            statisticsRepository.addConnection()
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
            // A timeout ends the work as success: no log download, no firmware update, no retry.
            return Result.success()
        }
        Timber.d("Downloading log for [%s]", deviceId)
        try {
            val bugReport = aawDeviceManager.downloadSyslog(deviceId, auto = true)
            aawDeviceManager.sendBugReport(bugReport.id, "Automatic bug report")
        } catch (e: Exception) {
            Timber.e(e, "Log download failed for [%s]", deviceId)
        }

        // Nothing stored and the sync failed, so there is no device to update.
        val device = setDevice ?: return Result.success()
        if (settings.autoUpdateFirmware) {
            autoUpdateFirmware(device)
        }
        return Result.success()
    }

    suspend fun autoUpdateFirmware(device: Device) {
        try {
            // A user-selected firmware always blocks the automatic update.
            if (device.selectedFirmware != null) {
                Timber.d("User selected firmware ${device.selectedFirmware.version}, not auto updating")
                return
            }

            val firmware = device.backendInfo?.latestFirmware
            // getFirmwareFile is only called when b_2.g0(device) holds, and the update starts only
            // if it returns a file.
            if (b_2.g0(device) && aawDeviceManager.getFirmwareFile(firmware!!) != null) {
                Timber.d("New firmware available, auto updating to ${firmware.version}")
                aawDeviceManager.startOtaUpdate(automatic = true)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to start auto update")
        }
    }
}
