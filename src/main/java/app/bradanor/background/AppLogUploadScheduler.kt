/*
 * Schedules the app log upload as a single named background job. WorkManager runs it once, with no
 * delay, as soon as an unmetered network is available.
 */
package app.bradanor.background

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.await
import app.bradanor.worker.AppLogUploadWorker
import java.time.Duration

class AppLogUploadScheduler(val workManager: WorkManager) {
    /**
     * REPLACE cancels any pending or running job with the same name before queueing this one;
     * await suspends until the enqueue succeeds and throws if it fails.
     */
    suspend fun enqueueAppLogUpload(): Operation.State.SUCCESS = workManager.enqueueUniqueWork(
        "UPLOAD_APP_LOG_WORK", ExistingWorkPolicy.REPLACE,
        OneTimeWorkRequest.Builder(AppLogUploadWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.UNMETERED)
                    .build(),
            )
            .setInitialDelay(Duration.ZERO)
            .build(),
    ).await()
}
