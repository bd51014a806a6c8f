/*
 * Passes a finished future's outcome to a suspended coroutine. The value from get() resumes it, a
 * cancelled future cancels it, and any other failure resumes it with that failure.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

class SaveDeviceInfoAwaitRunnable2(
  private val cancellableContinuation: CancellableContinuation<Any?>,
  private val thisAwait: ListenableFuture<*>,
) : Runnable {
  override fun run() {
    try {
      cancellableContinuation.resume(thisAwait.get())
    } catch (throwable: Throwable) {
      // get() wraps a task failure in an ExecutionException, so the cause is unwrapped. If the
      // throwable has no cause, it is used as is.
      val exception = throwable.cause ?: throwable
      if (throwable is CancellationException) {
        cancellableContinuation.cancel(exception)
      } else {
        cancellableContinuation.resumeWithException(exception)
      }
    }
  }
}
