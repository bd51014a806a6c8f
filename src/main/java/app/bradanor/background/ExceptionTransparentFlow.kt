package app.bradanor.background

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A flow whose [kind] selects how it is collected: kinds 0 to 7 pass the
 * upstream [source] through a [TransformCollector], 8 emits [source] itself,
 * 9 runs [source] as a flow builder block and any other kind runs it in a
 * child scope.
 */
class ExceptionTransparentFlow(
    private val source: Any?,
    private val kind: Int,
) : Flow<Any?> {
    /**
     * Builder-block form; kind 9.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 9)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Any kind above 9 runs source in a child scope, so the call returns only after its
        // children complete.
        when (kind) {
            // Kinds 0 to 7 map to fixed collector kinds, e.g. kind 2 wraps with 14.
            0 -> (source as Flow<Any?>).collect(TransformCollector(collector, 4))
            1 -> (source as Flow<Any?>).collect(TransformCollector(collector, 5))
            2 -> (source as Flow<Any?>).collect(TransformCollector(collector, 14))
            3 -> (source as Flow<Any?>).collect(TransformCollector(collector, 15))
            4 -> (source as Flow<Any?>).collect(TransformCollector(collector, 16))
            5 -> (source as Flow<Any?>).collect(TransformCollector(collector, 18))
            6 -> (source as Flow<Any?>).collect(TransformCollector(collector, 20))
            7 -> (source as Flow<Any?>).collect(TransformCollector(collector, 21))
            // Emits source once, unchanged, even when it is null.
            8 -> collector.emit(source)
            // The flow builder makes emissions outside the collecting coroutine fail.
            9 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            else -> coroutineScope {
                (source as suspend CoroutineScope.(FlowCollector<Any?>) -> Unit)(this, collector)
            }
        }
    }
}
