/*
 * A completion callback that ignores the throwable it gets and cancels the held future without
 * interrupting a thread that is running it.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture

internal class AAWDeviceManagerCancelUpdateAwaitCancelListener(private val thisAwait: ListenableFuture<Unit?>) :

    Function1<Throwable?, Unit> {
        override fun invoke(e: Throwable?) {
            this.thisAwait.cancel(false)
        }
}
