/*
 * Routes collection of one upstream flow through a wrapping collector chosen by mode, letting a
 * single class serve many flow operators. Every mode except 11 wraps the downstream in an
 * IndexedCollector with a fixed index, while mode 11 uses CollectorWrapper with a fresh marker and
 * treats an AbortFlowException carrying that marker as normal completion. The file suppression
 * permits referring to AbortFlowException from the coroutines internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bradanor.background

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// Flow whose [mode] selects the collector that wraps the downstream collector
// while the upstream flow is collected.
class IndexedFlow(
    val upstream: Flow<Any?>,
    val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Mode and the index passed on match only for 0 to 2; from mode 3 they differ, for example
        // mode 3 gives 7 and mode 10 gives 17, and any unlisted mode, including negative ones,
        // gives 22.
        when (mode) {
            0 -> {
                upstream.collect(IndexedCollector(collector, 0))
            }
            1 -> {
                upstream.collect(IndexedCollector(collector, 1))
            }
            2 -> {
                upstream.collect(IndexedCollector(collector, 2))
            }
            3 -> {
                upstream.collect(IndexedCollector(collector, 7))
            }
            4 -> {
                upstream.collect(IndexedCollector(collector, 8))
            }
            5 -> {
                upstream.collect(IndexedCollector(collector, 9))
            }
            6 -> {
                upstream.collect(IndexedCollector(collector, 10))
            }
            7 -> {
                upstream.collect(IndexedCollector(collector, 11))
            }
            8 -> {
                upstream.collect(IndexedCollector(collector, 12))
            }
            9 -> {
                upstream.collect(IndexedCollector(collector, 13))
            }
            10 -> {
                upstream.collect(IndexedCollector(collector, 17))
            }
            11 -> {
                // Collection may be stopped early; only the abort carrying this marker is swallowed.
                val abort = Any()
                val ref = kotlin.jvm.internal.x_2()
                try {
                    upstream.collect(CollectorWrapper(ref, collector, abort))
                } catch (abortSignal: AbortFlowException) {
                    // Identity comparison matters: each collect call creates its own marker, so an
                    // abort raised by an outer operator or another collection keeps propagating
                    // instead of being swallowed here.
                    if (abortSignal.owner !== abort) {
                        throw abortSignal
                    }
                }
            }
            else -> {
                upstream.collect(IndexedCollector(collector, 22))
            }
        }
    }
}
