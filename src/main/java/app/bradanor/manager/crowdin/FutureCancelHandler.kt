package app.bradanor.manager.crowdin

import com.google.common.util.concurrent.ListenableFuture

/**
 * Handler for cancelling a [ListenableFuture] when cancellation is requested.
 *
 * When invoked, this handler cancels the underlying future without interrupting
 * a running task.
 */
internal class FutureCancelHandler(
    private val future: ListenableFuture<*>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        // Passing false lets an already running task finish. On a future that is already done, the
        // call has no effect.
        future.cancel(false)
    }
}
