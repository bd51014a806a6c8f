/*
 * Turns each list of WorkManager work info into a nullable OTA progress value for a downstream
 * collector. WorkProgressFlow hands it every list from its source, and each list leads to one
 * emit: a pending status for queued or blocked work, status and progress from output data for
 * finished work, the same keys from live progress for running work, or null.
 */
package app.bradanor.views.main

import androidx.work.WorkInfo

import app.bradanor.model.OTAStatus
import app.bradanor.util.WorkProgress
import app.bradanor.worker.OTADownloadWorker
import app.bradanor.worker.OTAUpdateWorker

import kotlinx.coroutines.flow.FlowCollector

// Maps the first work info to the progress of the OTA worker named by one of its tags.
class WorkInfoProgressCollector<T>(private val collector: FlowCollector<WorkProgress<OTAStatus>?>) : FlowCollector<List<WorkInfo>> {
    /**
     * Only the first element is examined and an empty list gives null; for example, an ENQUEUED
     * info tagged with OTADownloadWorker.TAG emits WorkProgress(DOWNLOAD_PENDING).
     */
    override suspend fun emit(value: List<WorkInfo>) {
        collector.emit(
            value.firstOrNull()?.let { info ->
                if(info.tags.isNotEmpty()){
                    // The update tag is tested first, so an info carrying both worker tags is
                    // treated as an update.
                    when {
                        // A worker tag among the tags picks the worker; if none matches,
                        // null is emitted.
                        OTAUpdateWorker.TAG in info.tags -> {
                            val status = OTAStatus.UPDATE_PENDING
                            // All six WorkInfo states are listed, so this when is exhaustive as an
                            // expression.
                            when(info.state){
                                // Queued or blocked work is reported as update-pending without
                                // reading any data.
                                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> WorkProgress(status)
                                WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED,WorkInfo.State.CANCELLED -> {
                                    val output = info.outputData
                                    // A missing "status" key gives null, a missing "progress" key
                                    // gives 0, and a status string matching no OTAStatus constant
                                    // makes valueOf throw.
                                    output.getString("status")?.let { WorkProgress(OTAStatus.valueOf(it), output.getInt("progress",0)) }
                                }
                                WorkInfo.State.RUNNING -> {
                                    val progress = info.progress
                                    // Running work reads the same two keys from its live progress
                                    // data, with identical null and 0 fallbacks.
                                    progress.getString("status")?.let { WorkProgress(OTAStatus.valueOf(it), progress.getInt("progress",0)) }
                                }
                            }
                        }
                        OTADownloadWorker.TAG in info.tags -> {
                            val status = OTAStatus.DOWNLOAD_PENDING
                            when(info.state){
                                // Same mapping as the update branch, except queued or blocked work
                                // reports download-pending.
                                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> WorkProgress(status)
                                WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED,WorkInfo.State.CANCELLED -> {
                                    info.outputData.run {
                                        this.getString("status")?.let { WorkProgress(OTAStatus.valueOf(it), this.getInt("progress",0)) }
                                    }
                                }
                                WorkInfo.State.RUNNING -> {
                                    info.progress.run {
                                        this.getString("status")?.let { WorkProgress(OTAStatus.valueOf(it), this.getInt("progress",0)) }
                                    }
                                }
                            }
                        }
                        else -> null
                    }
                }else{
                    // An info with no tags cannot name a worker, so null is emitted.
                    null
                }
            }
        )
    }
}
