package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger3
import results.CancelledResult
import results.FailureResult
import results.SuccessResult
import java.io.File

class AppLogUploadWorker(
    val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // Reuses the current user, otherwise signs in anonymously; the upload path is keyed by
            // the uid, so a null user goes to the error handler.
            val user = FirebaseAuth.getInstance().currentUser
                ?: FirebaseAuth.getInstance().signInAnonymously().await().user
                ?: throw IllegalStateException("User is null!")

            val f = File(context.filesDir, "logs")

            Logger3.log.info("Uploading app log")

            // The stream is opened on Dispatchers.IO; use closes it whether putStream succeeds or
            // throws. Each upload replaces the previous app.log under this uid.
            withContext(Dispatchers.IO, FirmwareFileSource(f, 0)).use { logStream ->
                FirebaseStorage.getInstance().reference
                    .child(user.uid)
                    .child("app.log")
                    .putStream(logStream)
                    .await()
            }

            Logger3.log.info("App log upload complete")

            return FailureResult.instance()
        } catch (e: CancellationException) {
            Logger3.log.warn(e, "App log upload cancelled")
            return CancelledResult()
        } catch (e: Exception) {
            Logger3.log.error(e, "App log upload failed")
            return SuccessResult()
        }
    }
}
