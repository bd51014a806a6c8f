/*
 * For each device the source emits, asks the manager to update its SSL certificate, then emits
 * Unit; a null device aborts collection with an error.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateSslCertFlow(
    private val source: Flow<BTDevice?>,
    private val manager: AAWDeviceManager,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            val dev = it ?: error("No device selected")
            manager.updateSSLCert(dev)
            collector.emit(Unit)
        }
    }
}
