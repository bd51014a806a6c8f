/*
 * Cancels the future without interrupting it when invoked with any throwable.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture

class SendBugReportAwaitCancel(
    private val thisAwait: ListenableFuture<*>,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        thisAwait.cancel(false)
    }
}
