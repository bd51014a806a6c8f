/*
 * Wraps an upstream of possibly null devices. On each collection it sends the same phone selection
 * to each device that upstream emits, and it emits the replies in order.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectPhoneMappedFlow(
    private val upstream: Flow<BTDevice?>,
    private val manager: AAWDeviceManager,
    private val phone: BradaNor.SelectPhone,
) : Flow<AAWBTMessage> {
    override suspend fun collect(collector: FlowCollector<AAWBTMessage>) {
        // Nothing runs until collect is called, and each new collection sends the requests again.
        upstream.collect(
            SelectPhoneMappedCollector(
                collector,
                manager,
                phone,
            ),
        )
    }
}
