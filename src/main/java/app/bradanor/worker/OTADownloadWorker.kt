/*
 * Downloads a firmware file for one paired device as background work, reporting progress through
 * an ongoing notification and the work's progress data. doWork looks up the device, picks the
 * firmware file name from its stored record, checks that the target path stays inside the update
 * directory, then hands the base URLs in FIRMWARE_URLS to downloadFirmware through tryFirst.
 * updateStatus publishes DOWNLOADING percentages while bytes are written, and finish posts the
 * closing notification and builds the result data. createWorkRequest packs the address and retry
 * flag that doWork reads back under the same keys.
 */
package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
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
import app.bradanor.proto.latestFirmwareOrNull
import app.bradanor.proto.selectedFirmwareOrNull
import app.bradanor.repository.DeviceRepository
import app.bradanor.util.NotificationChannels
import app.bradanor.util.WorkProgress
import app.bradanor.util.await
import app.bradanor.util.cancelNotification
import app.bradanor.util.createNotification
import app.bradanor.util.downloadToFileWithProgress
import app.bradanor.util.postNotification
import app.bradanor.util.toData
import app.bradanor.util.tryFirst
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager supplies the context and parameters through assisted injection, while Hilt supplies
 * the device manager and repository.
 */
@HiltWorker
class OTADownloadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val deviceManager: AAWDeviceManager,
    private val deviceRepository: DeviceRepository,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        // A request without an address throws here, outside both try blocks, before any
        // notification is posted.
        val address = inputData.getString(KEY_DEVICE_ID)!!
        val retry = inputData.getBoolean(KEY_RETRY, false)

        try {
            // If the worker cannot be promoted to the foreground, the failure is only logged and
            // the download goes on.
            setForeground(getForegroundInfo())
        } catch (e: Exception) {
            Timber.w(e, "Could not set foreground, ignoring")
        }

        // Declared outside the try so the outer catch can still use the device name when a later
        // step fails.
        var btDevice: BTDevice? = null

        try {
            btDevice = deviceManager.getDevice(address)
                ?: throw IllegalStateException("Device $address not paired")

            updateStatus(OTAStatus.DOWNLOADING, btDevice.name, 0)

            val device = deviceRepository.getByAddress(address)
                ?: throw IllegalStateException("Could not find device with id $address")

            // A firmware the user selected takes precedence over the latest one from the backend,
            // and a blank file name counts as missing.
            val firmwareInfo = device.selectedFirmwareOrNull ?: device.backendInfo.latestFirmwareOrNull
            val fileName = firmwareInfo?.fileName?.ifBlank { null }
                ?: throw IllegalStateException("Version is null")

            val updateDir = File(context.filesDir, AAWDeviceManager.UPDATE_DIR)
            // Creating an existing directory is harmless, and the call runs on the IO dispatcher
            // because it touches the file system.
            withContext(Dispatchers.IO) { updateDir.mkdirs() }
            val firmwareFile = File(updateDir, fileName)
            // The separator stops prefix matches on a sibling: with directory "update", the name
            // "../updateX/f" resolves to ".../updateX/f", which starts with ".../update" but not
            // ".../update/", so it is rejected.
            if (!firmwareFile.canonicalPath.startsWith(updateDir.canonicalPath + File.separator)) {
                throw IllegalStateException("Invalid firmware file name $fileName")
            }
            try {
                // The `!!` is needed because a var captured by a lambda loses its smart cast, even
                // though it is non-null here.
                FIRMWARE_URLS.tryFirst { url ->
                    downloadFirmware(btDevice!!.name, url, firmwareFile)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that stopped work is not reported as a failed
                // download.
                if (e is CancellationException) throw e
                Timber.w(e, "Firmware download failed")
                // With retry set, a failed download is shown only as a dismissable error
                // notification and the work still ends in success, without DOWNLOAD_FAILED in its
                // output.
                if (retry) {
                    // Removes the ongoing progress notification before the error is posted under
                    // the same id.
                    cancelNotification(NotificationChannels.OTA.DOWNLOAD_ID)

                    val errorMessage = context.getString(R.string.ota_download_error)
                    postNotification(NotificationChannels.OTA.DOWNLOAD_ID, NotificationChannels.OTA.NAME,
                        btDevice!!.name, errorMessage, false, 0, true)
                    return Result.success()
                }

                return finish(OTAStatus.DOWNLOAD_FAILED, btDevice!!.name, R.string.ota_download_error)
            }

            Timber.i("Firmware download complete")
            return finish(OTAStatus.DOWNLOAD_SUCCEEDED, btDevice.name, R.string.firmware_download_complete)
        } catch (e: Exception) {
            // The same cancellation rule as above applies to the lookup and path checks.
            if (e is CancellationException) throw e
            Timber.e(e, "Firmware download failed")
            // btDevice is still null if the paired-device lookup failed, so finish falls back to
            // the app name as the title.
            return finish(OTAStatus.DOWNLOAD_FAILED, btDevice?.name, R.string.ota_download_error)
        }
    }

    suspend fun downloadFirmware(
        deviceName: String,
        firmwareBaseUrl: String,
        destinationFile: File,
    ) {
        try {
            val url = "$firmwareBaseUrl/${destinationFile.name}"
            Timber.i("Downloading firmware file from $url")

            // 10 seconds gives 10000 ms, applied separately to connect, read and write, so a long
            // download is limited only by stalls between reads.
            val timeout = Duration.ofSeconds(10).toMillis()
            val client = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()

            val request = Request.Builder().url(url).build()
            // await throws on a non-2xx status, and cancelling the coroutine also cancels the HTTP
            // call.
            val response = client.newCall(request).await()

            // Writes the response body to the file on the IO dispatcher, emitting the percentage
            // written so far
            response.body!!.downloadToFileWithProgress(destinationFile)
                .collect { progress ->
                    updateStatus(OTAStatus.DOWNLOADING, deviceName, progress)
                }
        } catch (e: Exception) {
            Timber.w(e, "Firmware download from $firmwareBaseUrl failed")
            // Removes a partly written file so no truncated firmware is left behind, then rethrows
            // so the caller sees the failure.
            destinationFile.delete()
            throw e
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val title = applicationContext.getString(R.string.app_name)
        // The initial text shows 0 percent until the first progress update arrives.
        val text = applicationContext.getString(R.string.ota_downloading_notification_text, 0)
        val notification = createNotification(NotificationChannels.OTA.NAME, title, text, true, 0, true).build()
        return ForegroundInfo(
            NotificationChannels.OTA.DOWNLOAD_ID,
            notification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The foreground service type is passed only on Android R and later, and 0 is used
                // on older versions.
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            } else 0,
        )
    }

    /**
     * Updates the ongoing notification and the progress that WorkInfoProgressCollector reads.
     */
    private suspend fun updateStatus(status: OTAStatus, deviceName: String, progress: Int) {
        // The string takes one format argument, which receives the progress value.
        val text = applicationContext.getString(R.string.ota_downloading_notification_text, progress)
        // Posted as ongoing with the current percentage, under the same id as the foreground
        // notification.
        postNotification(NotificationChannels.OTA.DOWNLOAD_ID, NotificationChannels.OTA.NAME,
            deviceName, text, true, progress)
        // Sets the work's progress data to the status and percentage as WorkProgress fields.
        setProgress(WorkProgress(status, progress).toData())
    }

    /**
     * Posts the final notice and returns the result, with progress 100 on success and 0 on failure.
     */
    private fun finish(status: OTAStatus, deviceName: String?, stringResId: Int): Result {
        // With a null device name the app name is used as the title.
        val title = deviceName ?: applicationContext.getString(R.string.app_name)
        // The final notification is not ongoing, so the user can dismiss it.
        postNotification(NotificationChannels.OTA.DOWNLOAD_ID, NotificationChannels.OTA.NAME,
            title, applicationContext.getString(stringResId), false)

        return if (status == OTAStatus.DOWNLOAD_SUCCEEDED) Result.success(WorkProgress(status, 100).toData())
        else Result.failure(WorkProgress(status, 0).toData())
    }

    companion object {
        /**
         * Exposed as a static field for Java callers. When the system property is set, its value
         * becomes the only URL tried, and the built-in list is ignored.
         */
        @JvmField
        val FIRMWARE_URLS = System.getProperty("bradanor.firmware.url")?.let { arrayOf(it) } ?: arrayOf(
            "https://updates-primary.example",
            "https://updates-secondary.example",
        )

        /**
         * The caller chooses the constraints, such as which network is required, and the retry
         * flag decides how a failed download is reported.
         */
        fun createWorkRequest(address: String, retry: Boolean, constraints: Constraints): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<OTADownloadWorker>()
                .addTag(TAG)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_DEVICE_ID, address)
                        .putBoolean(KEY_RETRY, retry)
                        .build()
                )
                .setConstraints(constraints)
                .build()

        /**
         * The worker's class name, which WorkManager also adds as a tag, so it is the only tag.
         */
        val TAG: String = OTADownloadWorker::class.java.name

        /**
         * Shared between createWorkRequest and doWork, so changing one key breaks reading the
         * input data back.
         */
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_RETRY = "retry"
    }
}
