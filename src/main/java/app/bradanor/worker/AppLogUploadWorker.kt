/*
 * Uploads the app's log file to Firebase Storage under the signed-in user's uid, signing in
 * anonymously first when no user is present. doWork maps outcomes to WorkManager results: success
 * after the upload, failure on cancellation, and retry on any other exception. createWorkRequest
 * builds the one-time request that runs it.
 */
package app.bradanor.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.bradanor.logging.FileLoggingTree
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

@HiltWorker
class AppLogUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        try {
            // If both the current user and the anonymous sign-in give null, the thrown exception
            // is caught below and the work is retried.
            val user = FirebaseAuth.getInstance().currentUser
                ?: FirebaseAuth.getInstance().signInAnonymously().await().user
                ?: throw IllegalStateException("User is null!")

            val logFile = File(applicationContext.filesDir, FileLoggingTree.LOGS_DIR)
                .resolve(FileLoggingTree.LOG_FILENAME)

            Timber.i("Uploading app log")

            // The stream is opened on the IO dispatcher and closed by use only after await
            // finishes the upload; a missing log file throws here and leads to a retry.
            withContext(Dispatchers.IO) { logFile.inputStream() }.use { logStream ->
                FirebaseStorage.getInstance().reference
                    .child(user.uid)
                    .child("app.log")
                    .putStream(logStream)
                    .await()
            }

            Timber.i("App log upload complete")

            return Result.success()
        } catch (e: CancellationException) {
            Timber.w(e, "App log upload cancelled")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "App log upload failed")
            return Result.retry()
        }
    }

    companion object {

        /**
         * The upload starts at once, but only on an unmetered network.
         */
        fun createWorkRequest(): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<AppLogUploadWorker>()
                .addTag(TAG)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.UNMETERED)
                        .build()
                )
                .build()

        private val TAG: String = AppLogUploadWorker::class.java.name
    }
}
