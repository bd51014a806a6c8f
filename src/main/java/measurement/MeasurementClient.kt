/*
 * Turns MeasurementManager's callback-style calls into suspend functions. Each wrapping method
 * suspends in suspendCancellableCoroutine and hands the manager an OutcomeReceiver from
 * asOutcomeReceiver. That receiver resumes the coroutine with the delivered result or throws the
 * reported error. The inline Executor runs each callback directly on whichever thread delivers it.
 * The class is abstract and its methods are open so subclasses can override them.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient(private val mMeasurementManager: MeasurementManager) {
    /**
     * Returns the Int status the manager passes to the receiver.
     */
    open suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
        mMeasurementManager.getMeasurementApiStatus(Executor { it.run() }, cont.asOutcomeReceiver())
    }

    open suspend fun registerWebSource(request: WebSourceRequest) {
        coroutineScope {
        }
    }

    open suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }

    open suspend fun deleteWebRegistration(request: WebDeletionRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }

    open suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            throw NullPointerException()
        }
    }

    /**
     * A null inputEvent is passed through unchanged to the manager.
     */
    open suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerSource(uri, inputEvent, Executor { it.run() }, cont.asOutcomeReceiver())
        }
    }

    open suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            mMeasurementManager.registerTrigger(uri, Executor { it.run() }, cont.asOutcomeReceiver())
        }
    }
}
