package app.bradanor.manager.crowdin

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Runnable that bridges [ListenableFuture] completion with a Kotlin continuation.
 *
 * When executed, retrieves the result from a [ListenableFuture] (blocking until it is done)
 * and resumes the associated [CancellableContinuation], effectively converting Guava's
 * ListenableFuture into a suspending function result.
 *
 * Handles both successful completion and cancellation:
 * - If future completes successfully, resumes continuation with result
 * - If future is cancelled, cancels the continuation
 * - If future fails, resumes continuation with the cause exception
 */
@Suppress("TooGenericExceptionCaught")
internal class FutureContinuationRunnable(
    private val continuation: CancellableContinuation<Any?>,
    private val future: ListenableFuture<Any?>
) : Runnable {
    override fun run() {
        try {
            // get() blocks the running thread, so run this only once the future is done, or on a
            // thread that may block.
            val result = future.get()
            continuation.resume(result)
        } catch (throwable: Throwable) {
            // get() wraps a failure in ExecutionException, and unwrapping hands over the original
            // error. It falls back to the throwable itself when there is no cause.
            val cause = throwable.cause ?: throwable
            // A cancelled future cancels the coroutine instead of failing it. Any other throwable,
            // including interruption, resumes with the exception.
            when (throwable) {
                is CancellationException -> continuation.cancel(cause)
                else -> continuation.resumeWithException(cause)
            }
        }
    }
}
