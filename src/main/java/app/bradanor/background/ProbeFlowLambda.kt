/*
 * Serves as the transform body handed to flow operators, with kind fixed by the constructor used:
 * 0 for a DeviceController, 1 for a BtDevice with a StartStopService, 2 for a ProbeBlock. Each
 * call gets the downstream collector and the upstream value, casts owner and that value to the
 * types the kind expects, and emits a whole inner flow into the collector.
 */
package app.bradanor.background

import app.bradanor.services.StartStopService
import bluetooth.BtDevice
import app.device.AppSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest

// One suspend lambda shared by three flow transforms; [kind] selects which body runs.
class ProbeFlowLambda private constructor(
    val kind: Int,
    val owner: Any,
    var service: StartStopService? = null,
) : suspend (FlowCollector<Any?>, Any?) -> Any? {
    constructor(controller: DeviceController) : this(0, controller)

    constructor(device: BtDevice, service: StartStopService) : this(1, device, service)

    constructor(block: ProbeBlock) : this(2, block)

    override suspend fun invoke(
        p1: FlowCollector<Any?>,
        p2: Any?,
    ): Any? {
        return when (kind) {
            0 -> {
                val state = owner as DeviceController
                val device = state.repository.fetchDevice((p2 as AppSettings).selectedDevice)
                // A missing device or a missing serial is not an error: a single fixed
                // BugReportResult is emitted instead of subscribing to the bug report repository.
                val serial = device?.deviceState?.serial
                p1.emitAll(
                    if (serial != null) {
                        KeyedFlow(state.bugReportRepository.upstream, serial, 3)
                    } else {
                        ValueFlow(BugReportResult(2, null, 0))
                    },
                )
                Unit
            }
            1 -> {
                val repository = owner as BtDevice
                // Only the BtDevice constructor sets service, so only kind 1 may rely on it being
                // non-null.
                val service = service!!
                val network = p2 as NetworkInfo
                // flatMapLatest cancels the running probeTask flow whenever the service state
                // emits again, so probing always uses the latest registry for this network.
                p1.emitAll(
                    service.stateHolder.state.flatMapLatest { registry ->
                        probeTask(
                            context = service,
                            observer = repository,
                            network = network,
                            registry = registry,
                        )
                    },
                )
                Unit
            }
            else -> {
                val controller = owner as ProbeBlock
                p1.emitAll(controller.invoke(p2))
                false
            }
        }
    }
}
