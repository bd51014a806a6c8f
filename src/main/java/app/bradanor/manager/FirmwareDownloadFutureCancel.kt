/*
 * Cancels the wrapped future without interrupting a running task, whatever throwable it is invoked
 * with.
 */
package app.bradanor.manager

import com.google.common.util.concurrent.ListenableFuture

class FirmwareDownloadFutureCancel(private val future: ListenableFuture<Any>) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        future.cancel(false)
    }

}
