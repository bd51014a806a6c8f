/*
 * Connects suspend code to Result values and to the reactive types built here, while keeping
 * coroutine cancellation separate from ordinary failure. The two Result helpers capture or report
 * errors but rethrow CancellationException. The two converters launch the block in the given
 * scope, pass its single value or error to the subscriber, and cancel the launched job when the
 * subscription ends.
 */
package io.channel.plugin.android.extension

import cb.g_2
import cb.h_2
import cb.m_2
import cb.u_2
import hb.p_2
import hb.v_2
import kb.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rb.b_2
import java.util.concurrent.CancellationException

// Cancellation is rethrown so that it still reaches the coroutine machinery.
inline fun <T> Result<T>.onSuspendFailure(action: (exception: Throwable) -> kotlin.Unit): Result<T> {
    exceptionOrNull()?.let { exception ->
        if (exception is CancellationException) throw exception
        action(exception)
    }
    // Returns the receiver unchanged, so calls can be chained whether or not action ran.
    return this
}

// Like runCatching, but lets CancellationException pass through.
suspend inline fun <R> runSuspendCatching(crossinline block: suspend () -> R): Result<R> =
    try {
        Result.success(block())
    } catch (ce: CancellationException) {
        throw ce
    } catch (t: Throwable) {
        Result.failure(t)
    }

/**
 * backpressureMode defaults to g_2.BUFFER and is passed to v_2 together with the emitter lambda.
 */
fun <T: Any> suspendToObservable(coroutineScope: CoroutineScope, backpressureMode: g_2 = g_2.BUFFER, block: suspend () -> T): m_2<T> {
    return m_2.k(v_2({ emitter: h_2<T> ->
        val job = coroutineScope.launch {
            try {
                // Emits exactly one item and then completes; a block that throws reaches onError
                // instead, unless it was cancelled.
                val result = block()
                emitter.onNext(result)
                emitter.onCompleted()
            } catch (ce: CancellationException) {
                throw ce
            } catch (t: Throwable) {
                emitter.onError(t)
            }
        }
        // Unsubscribing from the emitter cancels the running job.
        (emitter as p_2<*>).b.a(a_2(gb.m_2 { job.cancel(null) }))
    }, backpressureMode))
}

fun <T: Any> suspendToSingle(coroutineScope: CoroutineScope, block: suspend () -> T): cb.v_2<T> {
    return cb.v_2(
        u_2 { subscriber ->
            val job = coroutineScope.launch {
                try {
                    val result = block()
                    // When subscriber.a_4.b is true, the value or error is dropped instead of
                    // delivered.
                    if (subscriber.a_4.b) return@launch
                    subscriber.c(result)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (t: Throwable) {
                    if (subscriber.a_4.b) return@launch
                    subscriber.b(t)
                }
            }
            // Unsubscribing from the subscriber cancels the running job.
            subscriber.a(b_2 { job.cancel(null) })
        }
    )
}
