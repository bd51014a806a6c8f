package app.bradanor.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bradanor.manager.AACertManager
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import timber.log.Timber

@HiltWorker
class AACertDownloadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val aaCertManager: AACertManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // CancellationException is matched before the general Exception handler, so a cancelled
        // download is logged as a warning and fails, rather than being retried as an error is.
        try {
            aaCertManager.downloadLatest()
            Timber.i("AA certificate download complete")
            return Result.success()
        } catch (e: CancellationException) {
            Timber.w(e, "AA certificate download cancelled")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "Could not download latest AA certificate")
            return Result.retry()
        }
    }
}
