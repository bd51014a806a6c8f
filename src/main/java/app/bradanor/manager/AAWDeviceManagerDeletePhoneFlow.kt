/*
 * A cold flow that, when collected, walks the device flow and yields one delete-phone reply per
 * device. The address is the phone to remove, not the device's own address.
 */
package app.bradanor.manager

import app.bradanor.model.AAWBTMessage
import app.bradanor.model.BTDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AAWDeviceManagerDeletePhoneFlow(
    private val upstream: Flow<BTDevice?>,
    private val manager: AAWDeviceManager,
    private val address: String
): Flow<AAWBTMessage> {
    override suspend fun collect(collector: FlowCollector<AAWBTMessage>) {
        this.upstream.collect(
            AAWDeviceManagerDeletePhoneCollector(
                collector = collector,
                manager = this.manager,
                address = this.address
            )
        )
    }
}
