/*
 * Turns each upstream list of WorkInfo into one nullable WorkProgress for the log download,
 * looking only at the first entry. BLOCKED and ENQUEUED map to DOWNLOADING. RUNNING and finished
 * states read a status name and a progress value from the work's data.
 */
package app.bradanor.manager

import androidx.work.WorkInfo
import app.bradanor.util.WorkProgress
import app.bradanor.worker.LogDownloadWorker
import app.bradanor.worker.LogDownloadWorker.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class WorkProgressFlow(private val upstream: Flow<List<WorkInfo>>) : Flow<WorkProgress<LogDownloadWorker.Status>?> {

    override suspend fun collect(collector: FlowCollector<WorkProgress<LogDownloadWorker.Status>?>) {
        upstream.collect { workInfos ->
            val workInfo = workInfos.firstOrNull()
            val progress: WorkProgress<Status>? = if (workInfo == null) null else when (workInfo.state) {
                WorkInfo.State.BLOCKED -> WorkProgress(Status.DOWNLOADING)
                WorkInfo.State.ENQUEUED -> WorkProgress(Status.DOWNLOADING)
                // Finished states read outputData; if no "status" key is present the result is
                // null, and an unknown name makes Status.valueOf throw.
                WorkInfo.State.FAILED -> workInfo.outputData.getString("status")?.let { status ->
                    WorkProgress(Status.valueOf(status), workInfo.outputData.getInt("progress", 0))
                }
                WorkInfo.State.CANCELLED -> workInfo.outputData.getString("status")?.let { status ->
                    WorkProgress(Status.valueOf(status), workInfo.outputData.getInt("progress", 0))
                }
                WorkInfo.State.SUCCEEDED -> workInfo.outputData.getString("status")?.let { status ->
                    WorkProgress(Status.valueOf(status), workInfo.outputData.getInt("progress", 0))
                }
                // RUNNING reads live progress data instead, e.g. status "DOWNLOADING" without a
                // "progress" key gives WorkProgress(DOWNLOADING, 0).
                WorkInfo.State.RUNNING -> workInfo.progress.getString("status")?.let { status ->
                    WorkProgress(Status.valueOf(status), workInfo.progress.getInt("progress", 0))
                }
                else -> null
            }
            // Null is emitted as well, so each upstream list yields exactly one value.
            collector.emit(progress)
        }
    }

}
