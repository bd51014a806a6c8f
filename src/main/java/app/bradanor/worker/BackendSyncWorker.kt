/*
 * Syncs one device with the backend once a network is connected. createWorkRequest stores the
 * address under KEY_DEVICE_ID; doWork reads it back, looks the device up in AAWDeviceManager and
 * calls syncWithBackend, returning success, failure on cancellation, or retry on any other
 * exception.
 */
package app.bradanor.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.bradanor.manager.AAWDeviceManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import timber.log.Timber

@HiltWorker
class BackendSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val aawDeviceManager: AAWDeviceManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            // error throws IllegalStateException, so a missing address or an unknown device is
            // caught below and retried like any other failure, not failed outright.
            val address = inputData.getString(KEY_DEVICE_ID) ?: error("Address is null!")
            val device = aawDeviceManager.getDevice(address) ?: error("Device not found with address [$address]")
            // Exceptions from syncWithBackend reach the handlers below; CancellationException is
            // matched first, so cancelling the work is logged as a warning rather than an error.
            aawDeviceManager.syncWithBackend(device)

            Timber.i("Backend sync complete")

            return Result.success()
        } catch (e: CancellationException) {
            Timber.w(e, "Backend sync cancelled")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "Backend sync failed")
            return Result.retry()
        }
    }

    companion object {

        /**
         * The address goes into input data under the same key that doWork reads; CONNECTED accepts
         * any working network, unlike the unmetered-only log upload.
         */
        fun createWorkRequest(address: String): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<BackendSyncWorker>()
                .addTag(TAG)
                .setInputData(Data.Builder().putString(KEY_DEVICE_ID, address).build())
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

        /**
         * Tagging each request with the class name lets WorkManager query or cancel these requests
         * by tag.
         */
        private val TAG: String = BackendSyncWorker::class.java.name

        private const val KEY_DEVICE_ID = "deviceId"
    }
}
