/*
 * Turns a flow of selected devices into a Unit flow; collecting it collects the source through
 * factoryResetMappedCollector, giving one reset and one emission per device.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface FactoryResetMappedFlow : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>)

    companion object {
        operator fun invoke(flow: Flow<BTDevice?>, manager: AAWDeviceManager): FactoryResetMappedFlow {
            return FactoryResetMappedFlow { collector ->
                flow.collect(factoryResetMappedCollector(collector, manager))
            }
        }
    }
}
