package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.background.DeviceController
import bluetooth.BtDevice
import bluetooth.DownloadStatus
import java.io.File
import kotlinx.coroutines.delay
import logging.Logger
import util.retry
import workers.UpdateParams

/**
 * Notification id 11 keeps this worker's notification apart from ObdUpdateWorker's id 10 on the
 * shared "ota" channel.
 */
class OTAUpdateWorker(
    context: Context,
    workerParams: WorkerParameters,
    val deviceManager: DeviceController
) : ForegroundCoroutineWorker(
    context = context,
    workerParams = workerParams,
    notificationChannelId = "ota",
    notificationId = 11,
    notificationTitle = R.string.notification_awui_update,
    foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE else 0
) {

    override suspend fun doBackgroundWork(): Result {
        // These lookups sit outside the try, so a missing deviceId or updateFile throws instead of
        // returning a failed result.
        val params = UpdateParams(
            deviceId = inputData.getString("deviceId")!!,
            updateFile = inputData.getString("updateFile")!!,
            onlyUseAANetwork = inputData.getBoolean("onlyUseAANetwork", false)
        )
        // Declared outside the try so the catch block can still show the device name when a later
        // step fails.
        var device: BtDevice? = null
        return try {
            device = deviceManager.findDeviceById(params.deviceId)
                ?: error("Device ${params.deviceId} not paired")

            reportProgress(DownloadStatus.STARTING_UPDATE, device.name, R.string.notification_awui_update, 0)
            deviceManager.startAaSession(params.deviceId, File(params.updateFile), params.onlyUseAANetwork)
                .collect { progress ->
                    reportProgress(DownloadStatus.STARTING_UPDATE, device?.name, R.string.notification_awui_update, progress)
                }
            // The reboot wait is skipped when onlyUseAANetwork is set; success is then reported as
            // soon as the session flow completes.
            if (!params.onlyUseAANetwork) {
                reportProgress(DownloadStatus.WAIT_FOR_REBOOT, device.name, R.string.ota_notification_waiting_for_reboot, 100)
                // Wait 15 s before the first version poll.
                delay(15000)

                // wait for the device to boot up and respond to our call
                retry(10, 3000) {
                    deviceManager.getVersion(params.deviceId)
                }
            }

            Logger.i("Firmware update complete")
            // "Best effort" success: reaching this line only means the flow completed and, if
            // polled, getVersion answered.
            return succeedWork(DownloadStatus.UPDATE_SUCCEEDED, device.name, R.string.ota_best_effort_success)
        } catch (e: Exception) {
            Logger.d(e, "Firmware update failed")
            return failWork(DownloadStatus.UPDATE_FAILED, device?.name, R.string.notification_update_failed)
        }
    }
}
