/*
 * Collecting this flow collects upstream through a DownloadLogCollector that wraps the caller's
 * collector, so devices become enqueue results.
 */
package app.bradanor.manager

import androidx.work.Operation
import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadLogFlow(private val upstream: Flow<BTDevice?>, private val manager: AAWDeviceManager) : Flow<Operation.State.SUCCESS> {
    override suspend fun collect(collector: FlowCollector<Operation.State.SUCCESS>) = upstream.collect(DownloadLogCollector(collector, manager))
}
