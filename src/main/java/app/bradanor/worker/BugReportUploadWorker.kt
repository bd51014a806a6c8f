package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bradanor.util.MultipartJsonBuilder
import app.bradanor.util.createFilePart
import backend.BackendApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import okhttp3.MediaType.Companion.toMediaType
import app.bradanor.device.BugReportStore
import request.BugReportMetadata
import timber.log.Timber

class BugReportUploadWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val backendApi: BackendApi,
    private val bugReportRepository: BugReportStore
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Both keys must be present in the input data; a missing one throws instead of returning a
        // result.
        val bugReportId: String = inputData.getString("bugReportId")!!
        val description: String = inputData.getString("description")!!
        val bugReport = bugReportRepository.getBugReportById(bugReportId).first()
        if (bugReport == null) {
            Timber.w("Bug report with id $bugReportId not found, ignoring")
            // Success rather than retry, because a report that no longer exists can never be
            // uploaded.
            return Result.success()
        }
        val logFile = applicationContext.filesDir.resolve(bugReport.fileName)
        if (!logFile.exists()) {
            Timber.w("Log file $logFile does not exist, ignoring")
            // Drop the record whose file is gone so it doesn't linger.
            bugReportRepository.removeBugReportById(bugReport.id)
            return Result.success()
        }
        try {
            backendApi.uploadBugReport(
                bugReport.deviceId,
                MultipartJsonBuilder.toMultipartPart(
                    BugReportMetadata(bugReport.id, description)
                ),
                logFile.createFilePart("application/gzip".toMediaType())
            )
            // The record and file are removed only after the upload call returns without throwing.
            bugReportRepository.removeBugReportById(bugReport.id)
            logFile.delete()
            Timber.d("Log upload complete")
            return Result.success()
        } catch (e: CancellationException) {
            Timber.w(e, "Log upload cancelled")
            return Result.failure()
        } catch (e: Exception) {
            Timber.e(e, "Log upload failed")
            return Result.retry()
        }
    }
}
