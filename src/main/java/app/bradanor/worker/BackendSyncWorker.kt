package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.BackendSyncTask
import kotlinx.coroutines.CancellationException
import logging.Logger3
import results.CancelledResult
import results.FailureResult
import results.SuccessResult

class BackendSyncWorker(
    context: Context,
    workerParams: WorkerParameters,
    val backendManager: BackendSyncCoordinator
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // Exceptions from execute reach the handlers below; CancellationException is matched
            // first, so cancelling the work is logged as a warning rather than an error.
            backendManager.syncRunner.execute(BackendSyncTask(backendManager, 0))

            Logger3.log.info("Backend sync complete")

            return FailureResult.instance()
        } catch (e: CancellationException) {
            Logger3.log.warn(e, "Backend sync cancelled")
            return CancelledResult()
        } catch (e: Exception) {
            Logger3.log.error(e, "Backend sync failed")
            return SuccessResult()
        }
    }
}
