/*
 * Runs a background job that takes a device id from its input data, looks the device up through
 * AAWDeviceManager, syncs it with the backend and then posts a notification that opens
 * MainActivity. Callers build the job with createWorkRequest, which stores the id under
 * KEY_DEVICE_ID and requires a connected network. doWork reads that same key back. A missing id or
 * an unknown device ends the job as failed, while other exceptions ask WorkManager to retry.
 */
package app.bradanor.worker

import android.app.NotificationManager
import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters

import app.bradanor.MainActivity
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.NotificationChannels

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import java.time.Duration
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

@HiltWorker
class SyncAndNotifyWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters,
    private val aawDeviceManager: AAWDeviceManager,
) : CoroutineWorker(context, workerParams) {

    /**
     * Runs on the IO dispatcher because the device lookup and the backend sync may block.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val deviceId = inputData.getString(KEY_DEVICE_ID) ?: run {
                Timber.e("Device id is null!")
                return@withContext Result.failure()
            }
            // Both early returns report failure rather than retry, since retrying cannot produce a
            // missing id or device.
            val device = aawDeviceManager.getDevice(deviceId) ?: run {
                Timber.e("Device not found with id [$deviceId]")
                return@withContext Result.failure()
            }
            aawDeviceManager.syncWithBackend(device)

            // Runs only after the sync returns without throwing, so a failed sync never posts the
            // notification.
            createNotification()
            Result.success()
        } catch (e: CancellationException) {
            Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "Sync failed")
            Result.retry()
        }
    }

    private fun createNotification() {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var text = context.getString(R.string.prepared_config_ready_desc)
        val builder = NotificationCompat.Builder(context, "setup")
            .setContentTitle(context.getString(R.string.prepared_config_ready))
            .setTicker(text)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_aa_wireless_color_no_text)
            .setOnlyAlertOnce(true)
            .setContentIntent(MainActivity.getStartIntent(context))
            .setAutoCancel(true)

        // Uses a fixed id, so a later run replaces any earlier notification of this kind instead
        // of adding another.
        notificationManager.notify(NotificationChannels.Setup.PREPARED_CONFIG_ID, builder.build())
    }

    companion object {

        fun createWorkRequest(deviceId: String): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            return OneTimeWorkRequestBuilder<SyncAndNotifyWorker>()
                .addTag(TAG)
                .setInputData(
                    Data.Builder().putString(KEY_DEVICE_ID, deviceId).build()
                )
                .setConstraints(constraints)
                .keepResultsForAtLeast(Duration.ZERO)
                .build()
        }

        private val TAG: String = SyncAndNotifyWorker::class.java.name

        private const val KEY_DEVICE_ID = "DEVICE_ID"
    }
}
