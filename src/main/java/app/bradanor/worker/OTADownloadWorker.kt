package app.bradanor.worker

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkerParameters
import app.bradanor.R
import app.bradanor.background.DeviceController
import bluetooth.BtDevice
import bluetooth.DownloadStatus
import workers.DownloadParams
import helpers.tryEach
import logging.Logger3
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import app.bradanor.device.DeviceRepository
import java.io.File
import java.io.IOException
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class OTADownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    val deviceManager: DeviceController,
    val deviceRepository: DeviceRepository,
) : ForegroundCoroutineWorker(
    context,
    workerParams,
    notificationChannelId = "ota",
    notificationId = 10,
    notificationTitle = R.string.ota_downloading_notification_text,
    serviceType = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
    } else 0,
) {
    override suspend fun doWork(): Result {
        val context = applicationContext
        val params = DownloadParams(
            deviceId = inputData.getString("deviceId")!!,
            retry = inputData.keyValueMap["retry"] as? Boolean ?: false,
        )

        // Declared outside the try so the outer catch can report the name, which is null if lookup
        // failed.
        var btDevice: BtDevice? = null

        try {
            btDevice = deviceManager.findDeviceById(params.deviceId)
                ?: throw IllegalStateException("Device ${params.deviceId} not paired")

            updateStatus(DownloadStatus.DOWNLOADING, btDevice.name, R.string.ota_downloading_notification_text, 0)

            val device = deviceRepository.observeDevice(params.deviceId).first()
                ?: throw IllegalStateException("Could not find device with id ${params.deviceId}")

            // A selected firmware takes precedence over the backend's latest one, and a blank file
            // name counts as missing.
            val firmwareInfo = device.selectedFirmware ?: device.backendInfo?.latestFirmware
            val version = firmwareInfo?.fileName?.ifBlank { null }
                ?: throw IllegalStateException("Version is null")

            val updateDir = File(context.filesDir, "update")
            withContext(Dispatchers.IO) { updateDir.mkdirs() }
            val firmwareFile = File(updateDir, version)
            // The file name must resolve inside updateDir. Appending the separator stops a sibling
            // such as "update2" from matching the prefix, and a name like "../x" is rejected.
            if (!firmwareFile.canonicalPath.startsWith(updateDir.canonicalPath + File.separator)) {
                throw IllegalStateException("Invalid firmware file name $version")
            }
            try {
                tryEach(FIRMWARE_URLS) { url ->
                    downloadFirmware(btDevice!!.name, url, firmwareFile)
                }
            } catch (e: Exception) {
                Logger3.warn(e, "Firmware download failed")
                // On a retry run, failure is shown as an error notification and the work ends as
                // success rather than recording DOWNLOAD_FAILED.
                if(params.retry) {
                    val notificationManager = NotificationManagerCompat.from(context)
                    // Removes the progress notification so only the error remains.
                    notificationManager.cancel(null, notificationId)

                    val errorMessageId = R.string.ota_download_error
                    val errorMessage = context.getString(errorMessageId)
                    showNotification(btDevice!!.name, errorMessage, false, 0, true)
                    return Result.success()
                }

                return failure(DownloadStatus.DOWNLOAD_FAILED, btDevice!!.name, R.string.ota_download_error)
            }

            Logger3.info("Firmware download complete")
            return success(DownloadStatus.DOWNLOAD_SUCCEEDED, btDevice.name, R.string.firmware_download_complete)
        } catch (e: Exception) {
            Logger3.error(e, "Firmware download failed")
            return failure(DownloadStatus.DOWNLOAD_FAILED, btDevice?.name,  R.string.ota_download_error)
        }
    }

    suspend fun downloadFirmware(
        deviceName: String,
        firmwareBaseUrl: String,
        destinationFile: File,
    ) {
        try {
            val url = "$firmwareBaseUrl/${destinationFile.name}"
            Logger3.info("Downloading firmware file from $url")

            // Each of connect, read and write is limited to 10 seconds.
            val timeout = Duration.ofSeconds(10).toMillis()
            val client = OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build()

            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            val response = suspendCancellableCoroutine<Response> {
                call.enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        it.resume(response)
                    }

                    override fun onFailure(call: Call, e: IOException) {
                        it.resumeWithException(e)
                    }
                })
                // Cancelling the coroutine also cancels the HTTP call.
                it.invokeOnCancellation { call.cancel() }
            }

            if (!response.isSuccessful) {
                // Closing releases the connection, because the body is never read on this path.
                response.close()
                throw IOException("Unexpected HTTP status ${response.code} for $url")
            }

            val body: ResponseBody = response.body!!
            // Writes the response body to the file, emitting the percentage written so far
            channelFlow {
                // The copy runs on the IO dispatcher via flowOn, and conflate keeps only the
                // latest percentage, so slow status updates never hold up the copy.
                body.byteStream().use { input ->
                    destinationFile.outputStream().use { output ->
                        val totalBytes = body.contentLength()
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var copiedBytes = 0L
                        var read = input.read(buffer)
                        while (read >= 0) {
                            output.write(buffer, 0, read)
                            copiedBytes += read
                            // The percentage is sent only when the length is known, since
                            // contentLength() is -1 when unknown. Example: 2,500,000 of 10,000,000
                            // bytes gives 25. The Long product avoids Int overflow.
                            if (totalBytes > 0) send((copiedBytes * 100 / totalBytes).toInt())
                            read = input.read(buffer)
                        }
                    }
                }
            }
                .conflate()
                .flowOn(Dispatchers.IO)
                .collect { progress ->
                    updateStatus(DownloadStatus.DOWNLOADING, deviceName, R.string.ota_downloading_notification_text, progress)
                }
        } catch (e: Exception) {
            Logger3.warn(e, "Firmware download from $firmwareBaseUrl failed")
            // Removes the partial file, and the rethrow lets the caller move on to the next base
            // URL.
            destinationFile.delete()
            throw e
        }
    }

    companion object {
        @JvmField
        val FIRMWARE_URLS = arrayOf(
            "https://updates-primary.example",
            "https://updates-secondary.example",
        )
    }
}
