package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bradanor.background.CertDownloader
import kotlinx.coroutines.CancellationException
import logging.Logger3
import results.CancelledResult
import results.FailureResult
import results.SuccessResult

class AACertDownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    val aaCertManager: CertDownloader
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // CancellationException is matched before the general Exception handler, so a cancelled
        // download is logged as a warning and returns CancelledResult, not the error result.
        try {
            aaCertManager.downloadLatest()
            Logger3.log.info("AA certificate download complete")
            return FailureResult.instance()
        } catch (e: CancellationException) {
            Logger3.log.warn(e, "AA certificate download cancelled")
            return CancelledResult()
        } catch (e: Exception) {
            Logger3.log.error(e, "Could not download latest AA certificate")
            return SuccessResult()
        }
    }
}
