/*
 * For each device emitted upstream, enqueues a log-download work request under one fixed unique
 * name, keyed by the device address. It then waits for WorkManager to finish the enqueue operation
 * and forwards its SUCCESS state downstream. A future that is already done is read at once.
 * Otherwise the coroutine suspends until a listener fires, and cancelling the coroutine cancels
 * the future.
 */
package app.bradanor.manager

import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.Operation
import app.bradanor.model.BTDevice
import app.bradanor.worker.LogDownloadWorker
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DownloadLogCollector(
    private val downstream: FlowCollector<Operation.State.SUCCESS>,
    private val manager: AAWDeviceManager
) : FlowCollector<BTDevice?> {
    override suspend fun emit(value: BTDevice?) {
        // A null device throws IllegalStateException, which ends collection.
        val device = checkNotNull(value) { "Device is null" }
        // Because the work name is fixed, REPLACE makes a newer device's request replace any
        // pending one.
        val op = manager.workManager.enqueueUniqueWork(
            "LOG_DOWNLOAD_WORK",
            ExistingWorkPolicy.REPLACE,
            LogDownloadWorker.createWorkRequest(device.address)
        )
        val future = op.result
        val result = if (future.isDone) {
            try {
                future.get()
            } catch (e: ExecutionException) {
                // Rethrows the underlying cause so callers see the failure itself rather than the
                // ExecutionException wrapper.
                throw e.cause ?: e
            }
        } else {
            suspendCancellableCoroutine<Operation.State.SUCCESS> { cont ->
                future.addListener(
                    {
                        runCatching { future.get() }
                            .onSuccess { cont.resume(it) }
                            .onFailure {
                                val realE = it.cause ?: it
                                // A cancelled future cancels the coroutine instead of failing it
                                // with an exception.
                                if (it is CancellationException) {
                                    cont.cancel(realE)
                                } else {
                                    cont.resumeWithException(realE)
                                }
                            }
                    },
                    DirectExecutor.INSTANCE
                )
                // Passing false cancels the future without interrupting work that is already
                // running.
                cont.invokeOnCancellation { future.cancel(false) }
            }
        }
        downstream.emit(result)
    }
}
