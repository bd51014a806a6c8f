/*
 * A cold flow that, for each device the source emits, asks the manager to update that device's
 * config and unpair it, then emits Unit once that call returns.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import app.bradanor.proto.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateConfigAndUnpairFlow(
    private val source: Flow<BTDevice?>,
    private val manager: AAWDeviceManager,
    private val creator: Database.ConfigCreator,
    private val function: (Database.AAWConfig.Builder) -> Unit,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        source.collect {
            // A null selection ends the whole collection with IllegalStateException rather than
            // being skipped.
            val dev = it ?: error("No device selected")
            manager.updateConfigAndUnpair(dev, creator, function)
            collector.emit(Unit)
        }
    }
}
