/*
 * For each upstream device, unpairs its address through manager.btDeviceManager, waits, then emits
 * Unit. An unpair failure is only logged, so the wait and the emit still happen.
 */
package app.bradanor.manager

import app.bradanor.model.BTDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class UnpairFlow(private val upstream: Flow<BTDevice?>, private val manager: AAWDeviceManager) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect { device ->
            if (device != null) {
                try {
                    manager.btDeviceManager.unpairDevice(device.address)
                } catch (ex: Exception) {
                    Timber.e(ex, "Could not unpair")
                }
                // The pause of 3000 ms runs before every emit, so downstream hears of each device
                // three seconds after the unpair call.
                delay(3000)
                collector.emit(Unit)
            } else {
                // A null device throws IllegalStateException and ends collection.
                error("No device selected")
            }
        }
    }

}
