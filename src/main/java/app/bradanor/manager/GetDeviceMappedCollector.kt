/*
 * Maps each emitted device list to the first device whose address matches, or null when none does.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.FlowCollector

fun getDeviceMappedCollector(
    collector: FlowCollector<BTDevice?>,
    address: String
): FlowCollector<List<BTDevice>> {
    return FlowCollector<List<BTDevice>> {
        collector.emit(it.find { device -> device.address == address })
    }
}
