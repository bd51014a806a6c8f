/*
 * For each network connection it receives, it downloads the log to the file and only then emits
 * Unit downstream. A downstream signal therefore means that a download has finished.
 */
package app.bradanor.manager

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class AAWDeviceManagerCreateBugReportCollector(
    private val collector: FlowCollector<Unit>,
    private val manager: AAWDeviceManager,
    private val file: File,
) : FlowCollector<AAWNetworkManager.NetworkConnectionInfo> {
    override suspend fun emit(value: AAWNetworkManager.NetworkConnectionInfo) {
        manager.downloadLog(value,this.file)
        collector.emit(Unit)
    }

}
