/*
 * Maps each upstream device to one manager.sync result, always passing ConfigCreator.UNKNOWN and
 * the localFallback flag given at construction.
 */
package app.bradanor.manager

import app.bradanor.dto.DeviceSyncWrapper
import app.bradanor.model.BTDevice
import app.bradanor.proto.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class SyncFlow(private val upstream: Flow<BTDevice?>, private val manager: AAWDeviceManager, private val localFallback: Boolean) : Flow<DeviceSyncWrapper> {

    override suspend fun collect(collector: FlowCollector<DeviceSyncWrapper>) {
        upstream.collect { device ->
            if (device != null) {
                val ret = manager.sync(device, Database.ConfigCreator.UNKNOWN, localFallback)
                collector.emit(ret)
            } else {
                // error throws IllegalStateException, which ends the whole collection rather than
                // skipping this element.
                error("No device selected")
            }
        }
    }

}
