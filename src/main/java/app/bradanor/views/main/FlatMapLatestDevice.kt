package app.bradanor.views.main

import app.bradanor.model.BTDevice

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Switches to the stored entry of the selected device, or to a single null when there is none.
class FlatMapLatestDevice(private val viewModel: FirmwareUpdateViewModel) : suspend (FlowCollector<Any?>, BTDevice?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, device: BTDevice?) {
        collector.emitAll(
                if (device != null) {
                    viewModel.deviceRepository.getByAddressAsFlow(device.address)
                } else {
                    // Emitting null instead of an empty flow makes collectors drop the previous
                    // device's entry once nothing is selected.
                    flowOf(null)
                }
        )
    }
}
