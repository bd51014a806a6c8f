/*
 * A flow that wraps a connection flow. Collecting it collects upstream through a collector that
 * downloads the log for each connection. Work starts only on collection, and one Unit is emitted
 * per finished download.
 */
package app.bradanor.manager

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AAWDeviceManagerCreateBugReportFlow(
    private val upstream: Flow<AAWNetworkManager.NetworkConnectionInfo>,
    private val manager: AAWDeviceManager,
    private val file: File
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        this.upstream.collect(
            AAWDeviceManagerCreateBugReportCollector(
                collector,
                manager = manager,
                file = file
            )
        )

    }

}
