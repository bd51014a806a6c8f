/*
 * Retry helpers rerun a suspending block after a fixed delay. They rethrow ordinary cancellation
 * but retry timeouts. suspendCloseable closes a resource when its coroutine is cancelled, and
 * tryFirst returns after the first element that an action accepts.
 */
package app.bradanor.util

import java.io.Closeable
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

import timber.log.Timber

/**
 * Calls block up to times times, waiting delayInMillis after each failure and rethrowing the last
 * one; with times = 3 that is at most three calls and two 3000 ms waits, and times below 1 skips
 * the loop and reaches the IllegalStateException.
 */
suspend fun <T> retry(
    times: Int = 10,
    delayInMillis: Long = 3000,
    block: suspend () -> T
): T {
    for (i in 1..times) {
        try {
            return block()
        } catch (e: Exception) {
            // A timeout is a kind of cancellation, so it is singled out here to be retried, while
            // real cancellation stops the loop at once.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            if (i == times) {
                throw e
            }
            delay(delayInMillis)
        }
    }
    throw IllegalStateException("We should never get here")
}

/**
 * Same loop as retry, except that the last failure is logged and returned as null.
 */
suspend fun <T> retryIgnore(
    times: Int = 10,
    delayInMillis: Long = 3000,
    block: suspend () -> T
): T? {
    for (i in 1..times) {
        try {
            return block()
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            if (i == times) {
                Timber.e(e,"Ignoring exception")
                return null
            }
            delay(delayInMillis)
        }
    }
    throw IllegalStateException("We should never get here")
}

suspend fun <T> retryForever(
    delayInMillis: Long = 3000,
    block: suspend () -> T
): T {
    // Checking isActive ends the loop once the coroutine is cancelled.
    while (coroutineContext.isActive) {
        try {
            return block()
        } catch (e: Exception) {
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            delay(delayInMillis)
        }
    }
    throw IllegalStateException("We should never get here")
}

suspend inline fun <T : Closeable, R> T.suspendCloseable(
    crossinline block: T.() -> R
) = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation {
        try {
            close()
        } catch (e: Exception) {
            // Ignore
        }
    }
    continuation.resume(block(), onCancellation = { })
}

suspend fun <T> Array<T>.tryFirst(action: suspend (element: T) -> Unit) {
    var lastException: Throwable? = null
    for (element in this) {
        try {
            action(element)
            return
        } catch (e: Throwable) {
            lastException = e
        }
    }
    // Reached only when every element failed, and rethrows the last error; an empty array leaves
    // lastException null, so !! throws NullPointerException.
    throw lastException!!
}
