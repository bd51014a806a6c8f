package app.bradanor.util

import com.google.firebase.storage.ControllableTask
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Wait for task to complete, returns the result of the task or throws.
 * Cancels the task if the coroutine in which it is waiting is cancelled.
 */
suspend fun <T> ControllableTask<T>.await(): T {
  // Fast path
  if (isComplete) {
    // A failure takes precedence over the cancelled state.
    exception?.let { throw it }
    // A cancelled task surfaces as CancellationException, like a cancelled coroutine.
    return if (isCanceled) throw CancellationException("Task $this was cancelled normally.") else result
  }

  return suspendCancellableCoroutine { cont ->
    addOnCompleteListener {
      val e = exception
      if (e == null) {
        // A cancelled task cancels the waiting coroutine instead of resuming it.
        if (isCanceled) cont.cancel() else cont.resume(result)
      } else {
        cont.resumeWithException(e)
      }
    }
    cont.invokeOnCancellation { cancel() }
  }
}
