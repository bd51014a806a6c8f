/*
 * Uploads a stored bug report's log file with a user description to the backend as background
 * work, then removes both the stored record and the file. createWorkRequest puts the report id and
 * description into the input data under the same keys doWork reads, and tags the request. doWork
 * looks up the record, finds the log in the app's files directory by the record's file name and
 * uploads it. A missing record or file ends the work as success so it is not rescheduled, a failed
 * upload asks for a retry, and cancellation ends it as failure.
 */
package app.bradanor.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import app.bradanor.api.BackendAPI
import app.bradanor.dto.BugReportDTO
import app.bradanor.repository.BugReportRepository
import app.bradanor.util.asFormData
import app.bradanor.util.asJsonFormData
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import timber.log.Timber

@HiltWorker
class BugReportUploadWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val backendAPI: BackendAPI,
    private val bugReportRepository: BugReportRepository,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        // Both keys are set by createWorkRequest; a request built without them throws here.
        val bugReportId: String = inputData.getString(KEY_BUG_REPORT_ID)!!
        val description: String = inputData.getString(KEY_DESCRIPTION)!!
        val bugReport = bugReportRepository.getById(bugReportId)
        if (bugReport == null) {
            Timber.w("Bug report with id $bugReportId not found, ignoring")
            return Result.success()
        }
        val logFile = applicationContext.filesDir.resolve(bugReport.fileName)
        if (!logFile.exists()) {
            Timber.w("Log file $logFile does not exist, ignoring")
            // Without the log file there is nothing to upload and a retry could never succeed, so
            // the record is dropped too.
            bugReportRepository.delete(bugReport.id)
            return Result.success()
        }
        try {
            backendAPI.uploadBugReport(
                bugReport.deviceId,
                BugReportDTO(bugReport.id, description).asJsonFormData("data"),
                logFile.asFormData("file", "application/gzip".toMediaType())
            )
            // Cleanup only runs once the upload call returns without throwing, so a failed upload
            // keeps the record and the file for the next attempt.
            bugReportRepository.delete(bugReport.id)
            logFile.delete()
            Timber.d("Log upload complete")
            return Result.success()
        } catch (e: CancellationException) {
            Timber.w(e, "Log upload cancelled")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "Log upload failed")
            // The work is run again later, and the record and log file are still in place for it.
            return Result.retry()
        }
    }

    companion object {

        fun createWorkRequest(bugReportId: String, description: String): OneTimeWorkRequest =
            OneTimeWorkRequestBuilder<BugReportUploadWorker>()
                .addTag(TAG)
                .setInputData(
                    Data.Builder()
                        .putString(KEY_BUG_REPORT_ID, bugReportId)
                        .putString(KEY_DESCRIPTION, description)
                        .build()
                )
                .build()

        /**
         * The tag is the fully qualified class name, so every request built here shares one tag.
         */
        private val TAG: String = BugReportUploadWorker::class.java.name

        private const val KEY_BUG_REPORT_ID = "bugReportId"
        private const val KEY_DESCRIPTION = "description"
    }
}
