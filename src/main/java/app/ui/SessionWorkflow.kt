/*
 * Runs one of four suspend jobs chosen by kind. The constructor slots are untyped, and each job
 * casts them back to the types it expects, so a slot's meaning depends entirely on kind. Kind 0
 * awaits gestures for a Session2 and sends CancelEvent when cancelled. Kind 1 runs a
 * troubleshooting device action and then navigates. Kind 2 shares loads per key through a
 * TaskCache guarded by its mutex, and any other kind builds and publishes a session start event.
 */
package app.ui

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import bluetooth.BtDevice
import cache.TaskCache
import device.DeviceAction
import app.bradanor.background.DeviceController
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import loading.LoadRequest
import loading.LoadTask
import logging.Logger3
import navigation.Navigator
import screens.Screen
import troubleshooting.SettingsState

class SessionWorkflow(
    private val owner: Any?,
    private val host: Any?,
    private val detail: Serializable?,
    private val callback: Function1<*, *>?,
    private val holder: Any?,
    private val target: Any?,
    private val payload: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Fills only target and payload, which is where run3 reads the publisher and the details from.
     */
    constructor(publisher: d9.M_2, details: d9.H_2) : this(null, null, null, null, null, publisher, details, 3)

    /**
     * Puts the cache in holder, the key in target and the request in payload, matching what run2
     * casts.
     */
    constructor(cache: TaskCache, key: Any?, request: LoadRequest) : this(null, null, null, null, cache, key, request, 2)

    /**
     * Any kind other than 0, 1 or 2 falls to run3, not only 3.
     */
    override suspend operator fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            0 -> run0(scope)
            1 -> run1()
            2 -> run2(scope)
            else -> run3()
        }

    /**
     * The owner cast sits outside the try, and the catch handles only cancellation, so a slot of
     * the wrong type fails with ClassCastException.
     */
    private suspend fun run0(scope: CoroutineScope): Any? {
        val session = owner as Session2
        try {
            val state = session.state
            val ref = kotlin.jvm.internal.y_2()
            awaitGestures(
                host as M0.v_2,
                GestureHandler(
                    target as SessionLambda,
                    ref,
                    state,
                    detail as J.Y_2,
                    payload as K.i_2,
                    holder as SessionLambda,
                    callback as Df.u_2,
                    null,
                ),
            )
        } catch (e: CancellationException) {
            // The channel is told of the cancellation before deciding whether to rethrow; nothing
            // is sent when channel is null.
            session.channel?.f(CancelEvent)
            // Only swallow the cancellation while the scope itself is still running
            if (!scope.isActive) {
                throw e
            }
        }
        // Unit is returned both on normal completion and after a swallowed cancellation.
        return Unit
    }

    private suspend fun run1(): Any? {
        val onResult = callback as Function1<*, *>
        val controller = owner as DeviceController
        try {
            // The device is read before runAction is called, so the delay choice reflects the
            // devices at entry.
            val device = xe.m_2.m(controller.devices) as BtDevice?
            controller.runAction(Screen.TROUBLESHOOTING, DeviceAction(onResult, 16))
            // Only a device whose address equals BtDevice.DUMMY's waits one second before
            // navigating.
            if (device?.address == BtDevice.DUMMY.address) {
                delay(1000L)
            } else {
                delay(0L)
            }
            @Suppress("UNCHECKED_CAST")
            val route = (holder as MutableState<Any?>).value as String?
            if (route != null) {
                Navigator.open(target as Navigator, route)
            }
        } catch (e: Exception) {
            // showSnackbar suspends until the snackbar is dismissed or acted on, so SAVE_ERROR is
            // set only after that.
            Logger3.debug(e, "Could not save settings")
            (host as SnackbarHostState).showSnackbar(detail as String)
            @Suppress("UNCHECKED_CAST")
            (payload as MutableState<SettingsState>).value = SettingsState.SAVE_ERROR
        }
        return Unit
    }

    /**
     * The async job runs in the caller's scope, so its lifetime follows that scope rather than the
     * cache.
     */
    private suspend fun run2(scope: CoroutineScope): Any? {
        val cache = holder as TaskCache
        val mutex = cache.mutex as Mutex
        val request = payload as LoadRequest
        // Reuse a still running task for the same key, otherwise start a new one
        val task = mutex.withLock {
            @Suppress("UNCHECKED_CAST")
            val tasks = cache.tasks as LinkedHashMap<Any?, Deferred<Any?>>
            var deferred = tasks[target]
            // A completed deferred is kept, so later calls with the same key get its stored
            // result. A failed deferred reports isCancelled as true, so like a missing or
            // cancelled one it is replaced.
            if (deferred == null || deferred.isCancelled) {
                deferred = scope.async(block = LoadTask(request, null, 1))
                tasks[target] = deferred
            }
            deferred
        }
        // Awaiting outside the lock keeps other callers from blocking while the load runs; the
        // task's failure is rethrown here.
        return task.await()
    }

    private suspend fun run3(): Any? {
        val publisher = target as d9.M_2
        // Returns Unit with nothing built or sent when d9.M_2.a returns false for the publisher.
        if (!d9.M_2.a(publisher)) {
            return Unit
        }
        val installationId = d9.A_2.c.a(publisher.b)
        val app = publisher.a
        val details = payload as d9.H_2
        val settings = publisher.c
        val subscribers = e9.c_2.a.b() as Map<*, *>
        val sessionId = details.a
        val firstSessionId = details.b
        val sessionIndex = details.c
        val timestamp = details.d
        val performance = subscribers[e9.d_2.PERFORMANCE] as e8.i_2?
        val performanceState = if (performance == null) {
            d9.j_2.COLLECTION_SDK_NOT_INSTALLED
        } else if (performance.a.e()) {
            d9.j_2.COLLECTION_ENABLED
        } else {
            d9.j_2.COLLECTION_DISABLED
        }
        val crashlytics = subscribers[e9.d_2.CRASHLYTICS] as e8.i_2?
        val crashlyticsState = if (crashlytics == null) {
            d9.j_2.COLLECTION_SDK_NOT_INSTALLED
        } else if (crashlytics.a.e()) {
            d9.j_2.COLLECTION_ENABLED
        } else {
            d9.j_2.COLLECTION_DISABLED
        }
        val event = d9.I_2(
            d9.P_2(
                sessionId,
                firstSessionId,
                sessionIndex,
                timestamp,
                d9.k(performanceState, crashlyticsState, settings.a()),
                installationId.a,
                installationId.b,
            ),
            d9.J_2.a(app),
        )
        // Only a RuntimeException from sending is caught and logged, and the job still returns
        // Unit; other throwables propagate.
        try {
            publisher.d.a(event)
            Log.d("SessionFirelogPublisher", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("SessionFirelogPublisher", "Error logging Session Start event to DataTransport: ", e)
        }
        return Unit
    }
}
