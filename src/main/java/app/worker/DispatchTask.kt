/*
 * Performs one small action chosen by an integer kind, casting the `target` and `payload` fields
 * to the types that branch expects. The primary constructor sets all three fields. The
 * two-argument constructor fixes kind 13, which records a non-fatal exception. `run()` is one
 * `when` over kind: most branches complete a task source or future, forward to a method on the
 * target, or run a wrapped Runnable with cleanup. Kinds 12 and 15 go to the two private methods,
 * and any kind outside 0 to 28 falls to the last branch. The object keeps no state between runs;
 * any locking uses monitors held by the target's own objects.
 */
package app.worker

import analytics.EventLogger
import backnav.BackHandlerCallback
import backnav.BackNavigator
import calls.CallCallback
import commands.Command
import commands.CommandCenter
import completers.ResultCompleter
import components.LazyValueSet
import components.SingleProvider
import configs.ConfigContainer
import crash.CollectorWrapper
import crashmodel.EventRecord
import crashmodel.RolloutStore
import crashmodel.TextSanitizer
import crashstore.SessionComponent
import crashworkers.WorkerPool
import delivery.DeliveryContext
import delivery.DeliveryRuntime
import executors.PriorityRunner
import executors.ScheduledResult
import futures.SettableResult
import gates.PermitRunner
import lifecycle.LifecycleCookies
import model.WorkId
import observers.UpdateObserver
import personalization.PersonalizationListener
import priority.DeliveryPriority
import providers.ProviderCallback
import providers.ValueProvider
import registry.ListenerRegistry
import reports.ReportSender
import runnables.KindedTask
import runner.TaskRunner
import sinks.EventSink
import transport.TransportHandle
import updates.UpdateEvent
import watchers.StateWatcher
import work.CompletionListener
import work.ExecutionTracker
import work.WorkScheduler
import work.WorkState
import workops.WorkOperations

import android.app.job.JobParameters
import android.app.job.JobService
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.os.StrictMode
import android.util.Log

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource

import io.channel.libs.youtube.player.PlayerConstants
import io.channel.libs.youtube.player.YouTubePlayerBridge
import io.channel.libs.youtube.player.views.WebViewYouTubePlayer
import io.channel.plugin.android.feature.chat.view.ExpandableTextBannerView
import io.channel.plugin.android.feature.chat.view.ExpandableTextView
import io.channel.plugin.android.feature.chat.viewholder.HandlingButtonHolder
import io.channel.plugin.android.model.api.WorkflowButton

import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

/** Runs one of several small tasks, picked by [kind], on [target] and [payload]. */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {

    /** Task that records [throwable] as a non-fatal exception through [wrapper]. */
    constructor(
        wrapper: CollectorWrapper?,
        throwable: Throwable?,
    ) : this(13, wrapper, throwable) {
        val map = emptyMap<Any?, Any?>()
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Every branch casts `target` and `payload` unchecked. A kind paired with the wrong object
        // types fails with ClassCastException here, not when the task is built.
        when (kind) {
            0 -> {
                val facet = target as ResultSource
                val taskSource = payload as TaskCompletionSource<Any?>
                // Any Exception from `produce()` goes to the task source instead of escaping
                // `run()`, so exactly one of `setResult` or `setException` runs. A Throwable that
                // isn't an Exception still propagates.
                try {
                    taskSource.setResult(facet.produce())
                } catch (e: Exception) {
                    taskSource.setException(e)
                }
            }

            1 -> {
                val callback = target as CallCallback
                val command = payload as Command
                val commandCenter = callback.commandCenter as CommandCenter
                commandCenter.handle(command)
            }

            2 -> {
                val provider = target as SingleProvider
                val source = payload as ValueProvider
                // This check runs outside the lock, so a second call is rejected as soon as
                // `delegate` has left the NOT_PROVIDED sentinel.
                if (provider.delegate !== SingleProvider.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                var handler: ProviderCallback?
                synchronized(provider) {
                    handler = provider.pendingHandler
                    provider.pendingHandler = null
                    provider.delegate = source
                }
                handler!!.onProvided(source)
            }

            3 -> {
                val valueSet = target as LazyValueSet
                val source = payload as ValueProvider
                synchronized(valueSet) {
                    // While `values` is null, the provider is queued and not resolved. Once
                    // `values` exists, `get()` is called immediately under the set's lock and the
                    // result is appended.
                    if (valueSet.values == null) {
                        valueSet.pendingProviders.add(source)
                    } else {
                        valueSet.values.add(source.get())
                    }
                }
            }

            4 -> {
                val runner = target as PriorityRunner
                val runnable = payload as Runnable
                // The priority and StrictMode policy apply to the current thread and are not
                // restored afterwards. They stay in effect for whatever that thread runs next.
                android.os.Process.setThreadPriority(runner.priority)
                runner.threadPolicy?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }

            5 -> {
                val callable = target as Callable<Any?>
                val future: SettableResult = (payload as ResultCompleter).result as ScheduledResult
                // The callable's result or its Exception completes the future. Non-Exception
                // throwables propagate and leave the future unset.
                try {
                    future.set(callable.call())
                } catch (e: Exception) {
                    future.setError(e)
                }
            }

            6 -> {
                val permitRunner = target as PermitRunner
                val runnable = payload as Runnable
                val semaphore = permitRunner.semaphore as Semaphore
                // The `finally` block releases exactly one permit and calls `onFinished()` even if
                // the runnable throws, so a failing task still returns its permit.
                try {
                    runnable.run()
                } finally {
                    semaphore.release()
                    permitRunner.onFinished()
                }
            }

            7 -> {
                val listener = target as PersonalizationListener
                val configs = payload as ConfigContainer
                val state = listener.state
                // All three conditions must hold before anything is logged: a logger is available,
                // and both JSON objects have at least one key.
                val analyticsConnector = (state.analyticsProvider as ValueProvider).get() as EventLogger?
                if (analyticsConnector != null &&
                    configs.personalizationMetadata.length() >= 1 &&
                    configs.configValues.length() >= 1
                ) {
                    val jSONObject: JSONObject? = configs.personalizationMetadata.optJSONObject("default_device_settings")
                    if (jSONObject != null) {
                        // With org.json, `optString` returns an empty string when the key is
                        // absent, so a metadata entry without `choiceId` logs nothing.
                        val choiceId = jSONObject.optString("choiceId")
                        if (choiceId.isNotEmpty()) {
                            val choices = state.loggedChoices as MutableMap<String?, String?>
                            // Log each choice only once.
                            synchronized(choices) {
                                val lastChoices = state.loggedChoices as Map<*, *>
                                if (choiceId == lastChoices["default_device_settings"]) {
                                    return
                                }
                                val updatedChoices = state.loggedChoices as MutableMap<String?, String?>
                                updatedChoices.put(
                                    "default_device_settings",
                                    choiceId,
                                )
                            }
                            // The assignment event carries the arm value from the config values
                            // and the entry's personalization id and group. `arm_index` falls back
                            // to -1 when `armIndex` is missing.
                            val param1 = Bundle()
                            param1.putString("arm_key", "default_device_settings")
                            param1.putString("arm_value", configs.configValues.optString("default_device_settings"))
                            param1.putString("personalization_id", jSONObject.optString("personalizationId"))
                            param1.putInt("arm_index", jSONObject.optInt("armIndex", -1))
                            param1.putString("group", jSONObject.optString("group"))
                            analyticsConnector.logEvent("fp", "personalization_assignment", param1)
                            // A second event carries only the choice id, so each new choice
                            // produces exactly two log calls.
                            val param2 = Bundle()
                            param2.putString("_fpid", choiceId)
                            analyticsConnector.logEvent("fp", "_fpc", param2)
                        }
                    }
                }
            }

            8 -> {
                val jobInfoSchedulerService: JobService = target as JobInfoSchedulerService
                val jobParameters = payload as JobParameters
                val serviceConstant = JobInfoSchedulerService.a
                // Passing false to `jobFinished` tells the job scheduler the job completed and
                // should not be rescheduled.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }

            9 -> {
                val registry = target as ListenerRegistry
                val listener = payload
                com.google.android.gms.common.internal.G_2.g(listener)
                // The listener is removed from the handler map, the queue and LifecycleCookies
                // under one lock. Another thread synchronizing on the same object never sees the
                // listener in only some of them.
                synchronized((registry.owner as com.google.firebase.storage.j_2).a) {
                    (registry.handlers as HashMap<Any?, Any?>).remove(listener)
                    (registry.queue as ConcurrentLinkedQueue<Any?>).remove(listener)
                    LifecycleCookies.INSTANCE.remove(listener)
                }
            }

            10 -> {
                BackNavigator.`_access$addObserverForBackInvoker`(
                    target as BackNavigator,
                    payload as BackHandlerCallback,
                )
            }

            11 -> {
                val controller = target as crash.CrashController
                // The payload string names the flag and is always set to false.
                controller.setFlag(payload as String, false)
            }

            12 -> {
                updateCachedValue()
            }

            13 -> {
                val wrapper = target as CollectorWrapper
                val throwable = payload as Throwable
                val map = emptyMap<Any?, Any?>()
                val controller = wrapper.controller
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.handler
                // Recording is skipped while a handler exists and reports it is already handling
                // an exception.
                if (handler == null || !handler.handlingException.get()) {
                    // Integer division truncates the milliseconds. For example, 12_345 ms becomes
                    // 12 s.
                    val timestampSeconds = currentTimeMillis / 1000L
                    val sessionId = controller.currentSessionId()
                    // Without an open session the event is dropped after a warning, since the
                    // record needs a session id.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null,
                        )
                    } else {
                        val event = EventRecord(sessionId, timestampSeconds, map)
                        val coordinator: SessionComponent = controller.reportingCoordinator
                        val message = "Persisting non-fatal event for session ".plus(sessionId)
                        // Level 2 is Log.VERBOSE, so the message is only written when verbose
                        // logging is enabled for the tag.
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // The throwable, the current thread and the record are handed on with type
                        // "error" and false as the last argument.
                        coordinator.persistEvent(throwable, thread, "error", event, false)
                    }
                }
            }

            14 -> {
                val component = target as SessionComponent
                val rollouts = payload as List<*>
                // Rollouts are written under the component's current session id, so they attach to
                // that session only.
                val store = component.store as RolloutStore
                store.writeRollouts(
                    component.sessionId as String,
                    rollouts,
                )
            }

            15 -> {
                notifyListeners()
            }

            16 -> {
                val watcher = target as StateWatcher
                val state = payload as WorkState
                (watcher.sink as EventSink).emit(state, 3)
            }

            17 -> {
                val player = target as WebViewYouTubePlayer
                val rate = payload as PlayerConstants.PlaybackRate
                WebViewYouTubePlayer.f(player, rate)
            }

            18 -> {
                ExpandableTextBannerView.d(
                    target as ExpandableTextView,
                    payload as ExpandableTextBannerView,
                )
            }

            19 -> {
                HandlingButtonHolder.a(
                    target as HandlingButtonHolder,
                    payload as WorkflowButton,
                )
            }

            20 -> {
                val taskRunner = target as TaskRunner
                val runnable = payload as Runnable
                // `onTaskFinished()` runs in `finally`, so the runner is notified whether or not
                // the runnable throws.
                try {
                    runnable.run()
                } finally {
                    taskRunner.onTaskFinished()
                }
            }

            21 -> {
                val sender = target as ReportSender
                val countDownLatch = payload as CountDownLatch
                // The upload uses the sender's delivery context raised to the highest priority.
                // Any Exception is swallowed, so the latch is still counted down and a waiting
                // thread is not left blocked by a failed upload.
                try {
                    val handle: TransportHandle = sender.transportHandle
                    val priority = DeliveryPriority.HIGHEST
                    val transportContext = (handle.deliveryContext as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(
                        transportContext,
                        1,
                    )
                } catch (ignored: Exception) {
                }
                countDownLatch.countDown()
            }

            22 -> {
                val observers = target as List<UpdateObserver>
                val event = payload as UpdateEvent
                // Observers are called in list order on this thread, each with the same
                // `event.value`. An observer that throws stops the ones after it.
                for (observer in observers) {
                    observer.onUpdate(event.value)
                }
            }

            23 -> {
                val request = target as no.nordicsemi.android.ble.t_2
                val bluetoothDevice = payload as BluetoothDevice
                // `o` is cleared on every run; the rest happens only when `m` is false.
                request.o = null
                if (!request.m) {
                    val manager = request.a as no.nordicsemi.android.ble.b_2
                    manager.e.a(
                        5,
                        "Request timed out",
                    )
                    val current = manager.y
                    // The value -5 is passed to `b` on the current request `y` when it is this
                    // request type, on any pending `C` (which is then cleared), and finally on
                    // this request.
                    if (current is no.nordicsemi.android.ble.t_2) {
                        current.b(bluetoothDevice, -5)
                    }
                    val pendingRequest = manager.C
                    if (pendingRequest != null) {
                        pendingRequest.b(bluetoothDevice, -5)
                        manager.C = null
                    }
                    request.b(bluetoothDevice, -5)
                    // What happens next depends on `d`. For 2, `x` is cleared and `V()` is called.
                    // For 3, `O()` is called. Otherwise, `e0` is told whether `y` is null or has
                    // `m` set.
                    when (request.d) {
                        2 -> {
                            manager.x = null
                            manager.V()
                        }

                        3 -> manager.O()
                        else -> {
                            val next = manager.y
                            manager.e0(next == null || next.m)
                        }
                    }
                }
            }

            24 -> {
                val bridge = target as YouTubePlayerBridge
                val state = payload as PlayerConstants.PlayerState
                YouTubePlayerBridge.d(bridge, state)
            }

            25 -> {
                val bridge = target as YouTubePlayerBridge
                val quality = payload as PlayerConstants.PlaybackQuality
                YouTubePlayerBridge.e(bridge, quality)
            }

            26 -> {
                val bridge = target as YouTubePlayerBridge
                val rate = payload as PlayerConstants.PlaybackRate
                YouTubePlayerBridge.b(bridge, rate)
            }

            27 -> {
                val bridge = target as YouTubePlayerBridge
                val id = payload as String
                YouTubePlayerBridge.j(bridge, id)
            }

            28 -> {
                val bridge = target as YouTubePlayerBridge
                val error = payload as PlayerConstants.PlayerError
                YouTubePlayerBridge.f(bridge, error)
            }

            else -> {
                // This is the branch for every kind not listed above, not only one specific value.
                // The payload must be a UUID, whose string form identifies the work.
                val scheduler = target as WorkScheduler
                val id = (payload as UUID).toString()
                WorkOperations.forWorkId(scheduler, id)
            }
        }
    }

    /**
     * Updates the user id in the session metadata and schedules a disk write only when the value
     * actually changes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun updateCachedValue() {
        val wrapper = target as CollectorWrapper
        val value = payload as String
        val metadata: SessionComponent = wrapper.controller.metadata
        // The value is truncated to at most 1024 characters before comparison, so two inputs that
        // differ only after that limit count as equal.
        val cleanStr = TextSanitizer.truncate(1024, value)
        // The compare and the set happen under the reference's monitor, so concurrent callers
        // cannot both see the old value and both schedule a write. Example: setting "u1" twice
        // returns early the second time and submits no task.
        synchronized(metadata.userIdRef as AtomicMarkableReference<*>) {
            val reference = metadata.userIdRef as AtomicMarkableReference<*>
            if (cleanStr == reference.reference) return
            val userIdRef = metadata.userIdRef as AtomicMarkableReference<String?>
            // The mark is set to true together with the new value.
            userIdRef.set(cleanStr, true)
        }
        val pool = metadata.worker as WorkerPool
        // The write is queued on the disk worker as kind 8 rather than done on this thread.
        pool.diskWorker.submit(KindedTask(metadata, 8))
    }

    /**
     * Tells every registered completion listener that the given work id finished, passing false as
     * the second argument.
     */
    private fun notifyListeners() {
        val tracker = target as ExecutionTracker
        val workId = payload as WorkId
        // Holding the tracker's lock keeps the listener list stable while it is read. Listeners
        // are called under this lock, in index order.
        synchronized(tracker.lock) {
            val listeners = tracker.listeners
            // The size is read once, so the loop visits exactly the listeners present at the
            // start.
            val size = listeners.size
            var i = 0
            while (i < size) {
                val listener = listeners[i]
                i++
                (listener as CompletionListener).onCompleted(workId, false)
            }
        }
    }
}
