package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.model.BTDevice
import app.bradanor.model.OTAStatus
import app.bradanor.util.NotificationChannels
import app.bradanor.util.WorkProgress
import app.bradanor.util.createNotification
import app.bradanor.util.postNotification
import app.bradanor.util.retry
import app.bradanor.util.toData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.File
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Notification id 11 keeps this worker's notification apart from OTADownloadWorker's id 10 on the
 * shared "ota" channel.
 */
@HiltWorker
class OTAUpdateWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val deviceManager: AAWDeviceManager,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // These lookups sit outside the try, so a missing address or update file throws instead of
        // returning a failed result.
        val address = inputData.getString(KEY_DEVICE_ID)!!
        val updateFile = inputData.getString(KEY_UPDATE_FILE)!!
        val onlyUseAANetwork = inputData.getBoolean(KEY_ONLY_USE_AA_NETWORK, false)

        // A failure to promote to foreground is only logged, so the work still runs, just without
        // foreground status.
        try {
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            Timber.w(e, "Could not set foreground, ignoring")
        }

        // Declared outside the try so the catch block can still show the device name when a later
        // step fails.
        var device: BTDevice? = null
        return try {
            device = deviceManager.getDevice(address)
                ?: error("Device $address not paired")

            reportProgress(OTAStatus.STARTING_UPDATE, device.name, R.string.notification_awui_update, 0)
            deviceManager.update(address, File(updateFile), onlyUseAANetwork)
                .collect { progress ->
                    reportProgress(OTAStatus.UPDATING, device?.name, R.string.notification_awui_update, progress)
                }
            // The reboot wait is skipped when onlyUseAANetwork is set; success is then reported as
            // soon as the update flow completes.
            if (!onlyUseAANetwork) {
                reportProgress(OTAStatus.WAIT_FOR_REBOOT, device.name, R.string.ota_notification_waiting_for_reboot, 100)
                // Wait 15 s before the first poll.
                delay(15000)

                // wait for the device to boot up and respond to our call
                retry(10, 3000) {
                    deviceManager.syncWithDevice(address)
                }
            }

            Timber.i("Firmware update complete")
            // "Best effort" success: reaching this line only means the flow completed and, if
            // polled, the device answered a sync.
            finish(OTAStatus.UPDATE_SUCCEEDED, device.name, R.string.ota_best_effort_success)
        } catch (e: Exception) {
            Timber.d(e, "Firmware update failed")
            finish(OTAStatus.UPDATE_FAILED, device?.name, R.string.notification_update_failed)
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(R.string.app_name)
        val text = applicationContext.getString(R.string.notification_awui_update, 0)
        val notification = createNotification(NotificationChannels.OTA.NAME, title, text, true, 0, true).build()
        return ForegroundInfo(
            NotificationChannels.OTA.UPDATE_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE else 0
        )
    }

    /**
     * Updates the ongoing notification and the progress that WorkInfoProgressCollector reads.
     */
    private suspend fun reportProgress(status: OTAStatus, deviceName: String?, stringResId: Int, progress: Int) {
        val title = deviceName ?: applicationContext.getString(R.string.app_name)
        // The string resource must take one format argument, which receives the progress value.
        val text = applicationContext.getString(stringResId, progress)
        postNotification(NotificationChannels.OTA.UPDATE_ID, NotificationChannels.OTA.NAME,
            title, text, true, progress)
        setProgress(WorkProgress(status, progress).toData())
    }

    /**
     * Posts the final notice and returns the result, with progress 100 on success and 0 on failure.
     */
    private fun finish(status: OTAStatus, deviceName: String?, stringResId: Int): Result {
        // With a null device name the app name is used as the title.
        val title = deviceName ?: applicationContext.getString(R.string.app_name)
        postNotification(NotificationChannels.OTA.UPDATE_ID, NotificationChannels.OTA.NAME,
            title, applicationContext.getString(stringResId), false)

        return if (status == OTAStatus.UPDATE_SUCCEEDED) Result.success(WorkProgress(status, 100).toData())
        else Result.failure(WorkProgress(status, 0).toData())
    }

    companion object {

        fun createWorkRequest(address: String, path: String, onlyUseAANetwork: Boolean): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<OTAUpdateWorker>()
                .addTag(TAG)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_DEVICE_ID, address)
                        .putString(KEY_UPDATE_FILE, path)
                        .putBoolean(KEY_ONLY_USE_AA_NETWORK, onlyUseAANetwork)
                        .build()
                )
                .build()

        /**
         * The worker's class name, which WorkManager also adds as a tag, so it is the only tag.
         */
        val TAG: String = OTAUpdateWorker::class.java.name

        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_UPDATE_FILE = "updateFile"
        private const val KEY_ONLY_USE_AA_NETWORK = "onlyUseAANetwork"
    }
}
