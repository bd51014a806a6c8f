/*
 * Schedules the log upload as named background work through WorkManager and suspends only until
 * the enqueue is acknowledged, not until the upload itself finishes.
 */
package app.bradanor.manager

import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.concurrent.futures.await
import androidx.work.await
import app.bradanor.worker.AppLogUploadWorker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLogManager @Inject constructor(private val workManager: WorkManager) {
    /**
     * REPLACE makes a call made while an earlier request under the same name is pending cancel
     * that request and queue a fresh one; a failed enqueue surfaces as an exception from await.
     */
    suspend fun uploadLogs(): Operation.State.SUCCESS =
        workManager.enqueueUniqueWork(
            UPLOAD_APP_LOG_WORK,
            ExistingWorkPolicy.REPLACE,
            AppLogUploadWorker.createWorkRequest(),
        ).result.await()

    companion object {
        private const val UPLOAD_APP_LOG_WORK = "UPLOAD_APP_LOG_WORK"
    }
}
