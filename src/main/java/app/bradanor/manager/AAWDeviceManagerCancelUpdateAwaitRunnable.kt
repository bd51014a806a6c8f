/*
 * Passes a ListenableFuture's outcome into a suspended coroutine: run reads the future's result
 * and resumes, fails or cancels the continuation to match.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

internal class AAWDeviceManagerCancelUpdateAwaitRunnable(
    private val cancellableContinuation: CancellableContinuation<Unit?>,
    private val thisAwait: ListenableFuture<Unit?>
) : Runnable {
    override fun run() {
        try {
            // get() blocks until the future finishes, and a failed future throws an exception
            // wrapping the real failure.
            cancellableContinuation.resumeWith(kotlin.Result.success(this.thisAwait.get()))
        } catch (e: Throwable) {
            // Unwraps to the original failure; a throwable with no cause is used as it is.
            val cause = e.cause ?: e
            // A cancelled future cancels the coroutine rather than resuming it with an error.
            if (e is CancellationException)
                cancellableContinuation.cancel(cause)
            else
                cancellableContinuation.resumeWith(Result.failure(cause))
        }
    }

}
