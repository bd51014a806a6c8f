/*
 * Runs a background WorkManager job that downloads translations through the injected
 * TranslationManager on the IO dispatcher, then reports success.
 */
package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import translation.TranslationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TranslationDownloadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val translationManager: TranslationManager,
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            // Use the injected service to download translations
            translationManager.downloadTranslations()
            // Reached only once downloadTranslations returns normally, so any such return counts
            // as success.
            Result.success()
        }
    }
}
