/*
 * Hands a Guava future's outcome to a suspended coroutine's continuation when run; future.get()
 * blocks until the future finishes.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

// Resumes the continuation with the future's result, or with the failure's cause.
class StartUpdateFutureRunnable(private val continuation: CancellableContinuation<Any>, private val future: ListenableFuture<Any>) : Runnable {

    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (throwable: Throwable) {
            // An ExecutionException is unwrapped to the error it carries; a throwable with no
            // cause is used itself.
            val cause = throwable.cause ?: throwable
            // Cancellation of the future becomes cancellation of the coroutine, not a thrown
            // failure.
            if (throwable is CancellationException) continuation.cancel(cause) else continuation.resumeWithException(cause)
        }
    }

}
