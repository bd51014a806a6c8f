/*
 * Turns an upstream flow, or an array of flows, into a new Flow whose behaviour is fixed by kind
 * and runs only when collect is called. Kinds 0 to 7 wrap the downstream collector in an adapter
 * built from argument and collect the upstream through it, so the adapter decides what reaches
 * downstream. Kind 8 emits an empty list first. Kind 9 and every other kind combine several flows.
 * Each collect call collects the upstream anew.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.bradanor.background

import android.bluetooth.BluetoothDevice
import app.aaw.ConfigHolder
import app.bradanor.background.MultiCaseCollector
import app.bradanor.ota.OtaStateHolder
import app.bradanor.util.DeviceMatcher
import app.packet.PacketParser
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class SuspendCollector(
    @JvmField val kind: Int,
    @JvmField val upstream: Any?,
    @JvmField val argument: Any?
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                (upstream as Flow<Any?>).collect(DeviceFilterFlow(collector, argument as DeviceController, 2))
            }
            1 -> {
                (upstream as Flow<Any?>).collect(FlowEmitter(0, collector, argument as NetworkResolver))
            }
            2 -> {
                (upstream as Flow<Any?>).collect(FlowEmitter(1, collector, argument as PhoneDeviceStateMachine))
            }
            3 -> {
                (upstream as Flow<Any?>).collect(DeviceNameFilter(collector, argument as String, 2))
            }
            4 -> {
                (upstream as Flow<Any?>).collect(FlowEmitter(7, collector, argument as BluetoothDevice))
            }
            5 -> {
                (upstream as Flow<Any?>).collect(FlowEmitter(8, collector, argument as DeviceMatcher))
            }
            6 -> {
                (upstream as Flow<Any?>).collect(IndexedFlow(collector, argument as PacketParser))
            }
            7 -> {
                (upstream as Flow<Any?>).collect(FlowEmitter(13, collector, argument as ConfigHolder))
            }
            8 -> {
                // Emit an empty list first, then collect the upstream
                val ref = Ref.ObjectRef<Any?>()
                ref.element = emptyList<Any?>()
                // Downstream sees an empty list before the upstream produces anything; ref keeps
                // that list and goes to the wrapper together with the state.
                collector.emit(ref.element)
                (upstream as Flow<Any?>).collect(CollectorWrapper(ref, argument as ViewModelState, collector, 9))
            }
            9 -> {
                val array = upstream as Array<Flow<Any?>>
                // Combining emits only after every flow in the array has emitted, then again on
                // each new value. The transform reads just the first two latest values, so the
                // array needs at least two flows.
                val transform = argument as suspend (Any?, Any?) -> Any?
                collector.combineInternal(array, { null }) { args -> emit(transform(args[0], args[1])) }
            }
            else -> {
                val array2 = upstream as Array<Flow<Any?>>
                // Any kind above 9 combines the array the same way, but hands all latest values to
                // a MultiCaseCollector built around the state holder in argument.
                collector.combineInternal(
                    array2,
                    { null },
                    MultiCaseCollector(null, argument as OtaStateHolder, 5) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }
        }
    }

    /**
     * Shortcut for kind 9: the flows become upstream and the two-value transform becomes argument.
     */
    constructor(array: Array<Flow<*>>, transform: suspend (Any?, Any?) -> Any?) : this(9, array, transform)
}
