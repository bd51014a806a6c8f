/*
 * Exposes a flow of work-info lists as a flow of nullable OTA progress values; collecting it
 * collects the source and maps each list through WorkInfoProgressCollector.
 */
package app.bradanor.views.main

import androidx.work.WorkInfo

import app.bradanor.model.OTAStatus
import app.bradanor.util.WorkProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkProgressFlow(
    private val source: Flow<List<WorkInfo>>
) : Flow<WorkProgress<OTAStatus>?> {
    override suspend fun collect(collector: FlowCollector<WorkProgress<OTAStatus>?>) {
        source.collect(WorkInfoProgressCollector<List<WorkInfo>>(collector))
    }
}
