/*
 * Maps each upstream device to the result of manager.updateConfigAndSync, using the creator and
 * callback fn fixed at construction.
 */
package app.bradanor.manager

import app.bradanor.dto.DeviceSyncWrapper
import app.bradanor.model.BTDevice
import app.bradanor.proto.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class UpdateConfigFlow(private val upstream: Flow<BTDevice?>, private val manager: AAWDeviceManager, private val creator: Database.ConfigCreator, private val fn: (Any) -> Unit) : Flow<DeviceSyncWrapper> {

    override suspend fun collect(collector: FlowCollector<DeviceSyncWrapper>) {
        upstream.collect { device ->
            if (device != null) {
                // Devices are handled one at a time, and emit waits for this call to return.
                val ret = manager.updateConfigAndSync(device, creator, fn)
                collector.emit(ret)
            } else {
                // A null device throws IllegalStateException, ending the flow for all later
                // devices.
                error("No device selected")
            }
        }
    }

}
