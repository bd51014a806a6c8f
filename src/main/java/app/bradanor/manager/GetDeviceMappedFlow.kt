/*
 * Turns a flow of device lists into a flow of one device chosen by address; collecting it collects
 * the source through getDeviceMappedCollector, which emits null when the device is absent.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun interface GetDeviceMappedFlow : Flow<BTDevice?> {
    override suspend fun collect(collector: FlowCollector<BTDevice?>)

    companion object {
        operator fun invoke(flow: Flow<List<BTDevice>>, address: String): GetDeviceMappedFlow {
            return GetDeviceMappedFlow { collector ->
                flow.collect(getDeviceMappedCollector(collector, address))
            }
        }
    }
}
