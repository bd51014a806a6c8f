/*
 * Runs one of thirty small coroutine bodies, picked by a fixed case index, as a single suspend
 * function object. Each body reads the values it works on from the two untyped slots first and
 * second and, for some bodies, from the invocation argument. Each body casts these to the types it
 * expects, so an index paired with the wrong slot contents fails with ClassCastException only when
 * invoked. The bodies cover cursor blinking, bridging lifecycle and constraint callbacks into
 * producer channels, preference-store writes, draining a message actor, snackbar auto-dismiss
 * timing, popup position polling and device-session messaging; most return Unit.
 */
package app.obd

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.RemoteException
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import animation.FloatAnimator
import animation.MotionSpec
import app.bradanor.util.SessionAwait
import cleanup.ListenerRemoval
import collectors.ChannelForwarder
import connection.ConnectionManager
import connection.ConnectionSession
import constraints.NetworkConstraintLog
import constraints.UnmetConstraints
import controllers.ConstraintController
import controllers.ConstraintListener
import datastore.InitializerApi
import datastore.StoreEngine
import datastore.StoreMessage
import datastore.StoredValue
import diagnostics.Logger
import events.EventNode
import flows.ChannelFlowSource
import flows.UpstreamFlow
import gestures.detectTapGestures
import indication.FadeHandle
import interaction.UserInteraction
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import logging.AppLogger
import material.ElevationAnimatable
import material.ElevationValues
import material.PressHandler
import material.SliderDragState
import material.SnackbarDurations
import material.SnackbarEntry
import material.SnackbarResult
import material.TapHandler
import messaging.MessageActor
import messaging.SessionLifecycleClient
import migrations.MigrationRunner
import model.DeviceConfig
import model.DeviceEntry
import model.DeviceListState
import model.MessageType
import mutex.MutateBlock
import mutex.MutatePriority
import platform.AccessibilityApi29
import platform.AccessibilityInfo
import platform.AndroidAccessibilityInfo
import platform.AnimationPolicy
import platform.establishInputSession
import pointer.PointerScope
import popup.FrameTick
import popup.PopupLayout
import prefs.EditTransform
import prefs.PreferenceSnapshot
import progress.UpdateProgressReporter
import protocol.DeviceInfo
import protocol.OutgoingMessage
import protocol.UpdateStage
import refresh.RefreshState
import repo.SessionIdEdit
import runtime.FrameClocks
import runtime.MutableState
import sessions.MessageTimeComparator
import sessions.SessionRepository
import settings.SettingsCache
import startup.BackendSyncModel
import subscribers.SubscriberRegistry
import tasks.DragBlock
import tasks.EventCollector
import tasks.SessionRequest
import tracking.TrackerLog

/**
 * Both slots are var, but this class only reads them; which types they must hold depends entirely
 * on caseIndex.
 */
class ContinuationTask(
    private val caseIndex: Int,
    private var first: Any? = null,
    private var second: Any? = null,
) : suspend (Any?) -> Any? {
    /**
     * Each branch passes the argument through unchanged to its body, so the argument's type
     * contract is set by the chosen body, not here.
     */
    override suspend fun invoke(input: Any?): Any? = when (caseIndex) {
        0 -> {
            val it = input
            runCase0(it)
        }
        1 -> {
            val it = input
            runCase1(it)
        }
        2 -> {
            val it = input
            runCase2(it)
        }
        3 -> {
            val it = input
            runCase3(it)
        }
        4 -> {
            val it = input
            runCase4(it)
        }
        5 -> {
            val it = input
            runCase5(it)
        }
        6 -> {
            val it = input
            runCase6(it)
        }
        7 -> {
            val it = input
            runCase7(it)
        }
        8 -> {
            val it = input
            runCase8(it)
        }
        9 -> {
            val it = input
            runCase9(it)
        }
        10 -> {
            val it = input
            runCase10(it)
        }
        11 -> {
            val it = input
            runCase11(it)
        }
        12 -> {
            val it = input
            runCase12(it)
        }
        13 -> {
            val it = input
            runCase13(it)
        }
        14 -> {
            val it = input
            runCase14(it)
        }
        15 -> {
            val it = input
            runCase15(it)
        }
        16 -> {
            val it = input
            runCase16(it)
        }
        17 -> {
            val it = input
            runCase17(it)
        }
        18 -> {
            val it = input
            runCase18(it)
        }
        19 -> {
            val it = input
            runCase19(it)
        }
        20 -> {
            val it = input
            runCase20(it)
        }
        21 -> {
            val it = input
            runCase21(it)
        }
        22 -> {
            val it = input
            runCase22(it)
        }
        23 -> {
            val it = input
            runCase23(it)
        }
        24 -> {
            val it = input
            runCase24(it)
        }
        25 -> {
            val it = input
            runCase25(it)
        }
        26 -> {
            val it = input
            runCase26(it)
        }
        27 -> {
            val it = input
            runCase27(it)
        }
        28 -> {
            val it = input
            runCase28(it)
        }
        else -> {
            // Any index outside 0 to 28, including negative values, falls through to the last
            // body.
            val it = input
            runCase29(it)
        }
    }

    // region --- switch case bodies ---

    private suspend fun runCase0(input: Any?): Any? {
        // The previous job is cancelled and joined before alpha is touched, so any writes it makes
        // while finishing land before this body sets alpha to 1.
        val blinker = this.second as BlinkAnimation
        (first as Job?)?.cancelAndJoin()
        try {
            blinker.alpha.setFloatValue(1.0f)
            // Without blinking the cursor simply stays visible until cancelled
            if (!blinker.isBlinking) {
                awaitCancellation()
            }
            // One blink cycle lasts 1000 ms, 500 visible and 500 hidden; the loop has no exit and
            // ends only when the coroutine is cancelled.
            while (true) {
                delay(500L)
                blinker.alpha.setFloatValue(0.0f)
                delay(500L)
                blinker.alpha.setFloatValue(1.0f)
            }
        } finally {
            // Reached on cancellation from either path, so the cursor is left hidden once blinking
            // stops.
            blinker.alpha.setFloatValue(0.0f)
        }
    }

    private suspend fun runCase1(input: Any?): Any? {
        // Delegates entirely to establishInputSession and returns whatever it produces.
        val node = this.first as TextInputNode
        val request = this.second as SessionRequest
        return establishInputSession(node, request)
    }

    private suspend fun runCase2(input: Any?): Any? {
        val refresh = this.first as RefreshState
        val drag = refresh.dragState
        // Animates by the negative of the current offset, which brings it back to zero: an offset
        // of 120 gives animateBy(-120). Because animateBy suspends, the indicator is hidden and
        // the callback runs only after the animation ends.
        drag.animateBy(0.0f - drag.offset)
        (refresh.indicator.visible as MutableState<Boolean>).value = false
        (this.second as Runnable).run()
        return kotlin.Unit
    }

    private suspend fun runCase3(input: Any?): Any? {
        val lifecycle = this.second as Lifecycle
        // The argument is the channel producer; trySend does not suspend, and its failure result
        // is ignored, so events arriving after the channel closes are dropped.
        val producer = input as ProducerScope<Lifecycle.Event>
        val observer = LifecycleEventObserver { _, event -> producer.trySend(event) }
        try {
            // awaitCancellation keeps the observer in place until the collector cancels, which is
            // the only way past it.
            withContext(Dispatchers.Main.immediate, SuspendBlock(lifecycle, observer, null, 12))
            awaitCancellation()
        } finally {
            // The finally block is entered through cancellation, so NonCancellable is needed here
            // or this withContext call would itself be cancelled before its block ran.
            withContext(Dispatchers.Main.immediate + NonCancellable, SuspendBlock(lifecycle, observer, null, 13))
        }
    }

    private suspend fun runCase4(input: Any?): Any? {
        // The block's own result is discarded; this body returns Unit regardless.
        val block = this.second as suspend (CoroutineScope) -> Any?
        block.invoke(input as CoroutineScope)
        return kotlin.Unit
    }

    private suspend fun runCase5(input: Any?): Any? {
        val reporter = this.first as UpdateProgressReporter
        val name = (this.second as DeviceInfo).displayName
        // Reports the wait-for-reboot stage under the device's display name, with 100 as the last
        // argument.
        reporter.report(UpdateStage.WAIT_FOR_REBOOT, name, 2131952552, 100)
        return kotlin.Unit
    }

    private suspend fun runCase6(input: Any?): Any? {
        val collector = input as FlowCollector<Any?>
        // Emits the bond state read once at collection time; later bond changes are not observed
        // here.
        val bondState = (this.second as BluetoothDevice).bondState
        collector.emit(bondState)
        return kotlin.Unit
    }

    private suspend fun runCase7(input: Any?): Any? {
        val api = input as InitializerApi
        val migrations = this.second as List<*>
        // Runs the migration list against the initializer API handed in as the argument.
        MigrationRunner.runMigrations(migrations, api)
        return kotlin.Unit
    }

    private suspend fun runCase8(input: Any?): Any? {
        val block = this.first as suspend (Any?) -> Any?
        val value = (this.second as StoredValue).value
        // Unlike most bodies, returns the block's result instead of Unit.
        return block.invoke(value)
    }

    private suspend fun runCase9(input: Any?): Any? {
        val message = input as StoreMessage
        val engine = this.second as StoreEngine
        // Hands each received store message to the engine's static handler.
        StoreEngine.handleMessage(engine, message)
        return kotlin.Unit
    }

    private suspend fun runCase10(input: Any?): Any? {
        val actor = this.second as MessageActor
        // Requires at least one pending message; with a count of 0 this throws
        // IllegalStateException.
        check(actor.remaining.count.get() > 0)
        // Handles one message per decrement. With a count of 2: receive and consume, decrement to
        // 1, repeat; receive and consume, decrement to 0, exit. ensureActive throws if the actor
        // scope was cancelled before the next receive.
        do {
            actor.scope.coroutineContext.ensureActive()
            val consumer = actor.consumer
            val message = actor.messages.receive()
            consumer.invoke(message)
        } while (actor.remaining.count.decrementAndGet() != 0)
        return kotlin.Unit
    }

    private suspend fun runCase11(input: Any?): Any? {
        val scope = input as CoroutineScope
        val node = this.second as EventNode
        // Suspends for as long as the event flow keeps emitting, feeding each event to a collector
        // built from the node and the caller's scope.
        node.source.events.collect(EventCollector(10, node, scope))
    }

    private suspend fun runCase12(input: Any?): Any? {
        val animator = (this.first as FadeHandle).animator as FloatAnimator
        // Fades the handle's animator to 0 using the motion spec in the second slot.
        animator.animateTo(0.0f, this.second as MotionSpec)
        return kotlin.Unit
    }

    private suspend fun runCase13(input: Any?): Any? {
        try {
            val store = (this.first as SessionRepository).dataStore
            // Only IOException is caught and logged as a warning; other failures from the store
            // update propagate to the caller.
            store.updateData(EditTransform(SessionIdEdit(this.second as String, null, 5), null, 1))
        } catch (e2: IOException) {
            Log.w("FirebaseSessionsRepo", "Failed to update session Id: " + e2)
        }
        return kotlin.Unit
    }

    private suspend fun runCase14(input: Any?): Any? {
        val messages = this.second as ArrayList<*>
        val client = this.first as SessionLifecycleClient
        val subscribers = SubscriberRegistry.getRegisteredSubscribers()
        // With no registered subscribers, nothing is sent or queued.
        if (subscribers.isEmpty()) {
            Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
        } else {
            // Sending goes ahead if at least one subscriber has data collection enabled.
            if (subscribers.values.any { it.subscriber.isDataCollectionEnabled() }) {
                // Takes at most two messages, the latest for code 2 and the latest for code 1;
                // filterNotNull drops a code with no message, leaving a list of one or none.
                val latest = listOf(
                    SessionLifecycleClient.latestByCode(client, messages, 2),
                    SessionLifecycleClient.latestByCode(client, messages, 1)
                ).filterNotNull()
                // Messages go out in the order set by MessageTimeComparator. A missing service, or
                // a send that throws RemoteException, leaves the message queued on the client
                // instead of dropping it.
                for (message in latest.sortedWith(MessageTimeComparator())) {
                    if (client.service != null) {
                        try {
                            Log.d("SessionLifecycleClient", "Sending lifecycle " +
                                    message.what + " to service")
                            client.service?.send(message)
                        } catch (e2: RemoteException) {
                            Log.w("SessionLifecycleClient", "Unable to deliver message: " + message.what, e2)
                            client.enqueue(message)
                        }
                    } else {
                        client.enqueue(message)
                    }
                }
                // Returning here keeps the data-collection-disabled log from running once messages
                // were handled.
                return kotlin.Unit
            }
            Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
        }
        return kotlin.Unit
    }

    private suspend fun runCase15(input: Any?): Any? {
        val animatable = this.first as ElevationAnimatable
        val target = this.second as ElevationValues
        // All four target elevations are copied before snapping, so snapToTargets sees a complete
        // set.
        animatable.defaultElevation = target.defaultElevation
        animatable.pressedElevation = target.pressedElevation
        animatable.hoveredElevation = target.hoveredElevation
        animatable.focusedElevation = target.focusedElevation
        animatable.snapToTargets()
        return kotlin.Unit
    }

    private suspend fun runCase16(input: Any?): Any? {
        val animatable = this.first as ElevationAnimatable
        // The interaction may be null, which the animatable receives as-is.
        animatable.animateElevation(this.second as UserInteraction?)
        return kotlin.Unit
    }

    private suspend fun runCase17(input: Any?): Any? {
        val state = this.second as SliderDragState
        val scope = input as PointerScope
        // Installs tap and press handling on the pointer scope, both bound to the same slider
        // state.
        detectTapGestures(scope, PressHandler(state, null), TapHandler(state, 2))
        return kotlin.Unit
    }

    private suspend fun runCase18(input: Any?): Any? {
        val state = this.first as SliderDragState
        val dragging = state.isDragging
        // Marks dragging before taking the scroll mutex and clears it once the mutate block
        // finishes.
        dragging.value = true
        val lock = state.scrollMutex
        val dragScope = state.dragScope
        val block = this.second as DragBlock
        // Runs the drag block under the scroll mutex at UserInput priority; coroutineScope
        // suspends until it completes.
        coroutineScope(MutateBlock(MutatePriority.UserInput, lock, block, dragScope, null))
        dragging.value = false
        return kotlin.Unit
    }

    private suspend fun runCase19(input: Any?): Any? {
        // A null snackbar entry ends the body at once.
        val snackbar = this.first as SnackbarEntry? ?: return kotlin.Unit
        val visuals = snackbar.visuals
        val hasAction = visuals.actionLabel != null
        val accessibility = this.second as AccessibilityInfo?
        var timeout = when (SnackbarDurations.ordinalOf(visuals.duration)) {
            // Duration ordinal 0 waits 4000 ms, 1 waits 10000 ms, and 2 uses Long.MAX_VALUE, which
            // never dismisses.
            0 -> 4000L
            1 -> 10000L
            2 -> Long.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
        if (accessibility != null) {
            val manager = (accessibility as AndroidAccessibilityInfo).accessibilityManager
            var recommended = Long.MAX_VALUE
            // Only finite timeouts are adjusted. On API 29 and above, a recommended value of
            // Int.MAX_VALUE leaves the timeout unlimited. Below 29, the original timeout is kept
            // unless there is an action and touch exploration is on, in which case it becomes
            // unlimited: 10000 ms with an action under touch exploration becomes Long.MAX_VALUE.
            if (timeout < 2147483647L) {
                // Content flags: icons and text, plus controls when there is an action
                val flags = if (hasAction) 7 else 3
                if (Build.VERSION.SDK_INT >= 29) {
                    val millis = AccessibilityApi29.getRecommendedTimeoutMillis(manager, timeout.toInt(), flags)
                    if (millis != Int.MAX_VALUE) {
                        recommended = millis.toLong()
                    }
                } else if (!hasAction || !manager.isTouchExplorationEnabled) {
                    recommended = timeout
                }
            } else {
                recommended = timeout
            }
            timeout = recommended
        }
        delay(timeout)
        val continuation = snackbar.continuation
        // Resumes only if the continuation is still active, since resuming it a second time would
        // throw.
        if (continuation.isActive) {
            continuation.resume(SnackbarResult.Dismissed)
        }
        return kotlin.Unit
    }

    private suspend fun runCase20(input: Any?): Any? {
        val settings = this.second as SettingsCache
        // Reads just the first snapshot, not later updates, and hands a mutable copy of its map to
        // the cache.
        val snapshot = settings.dataStore.data.first()
        SettingsCache.applyPreferences(settings, PreferenceSnapshot(snapshot.asMap().toMutableMap(), true))
        return kotlin.Unit
    }

    private suspend fun runCase21(input: Any?): Any? {
        // Cancellation during this wait means nothing is sent.
        delay(1000L)
        Logger.get().debug(NetworkConstraintLog.TAG,
            "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")
        val producer = this.second as ProducerScope<Any?>
        // trySend does not suspend; if the channel has already closed, the unmet-constraints value
        // is dropped.
        producer.trySend(UnmetConstraints(7))
        return kotlin.Unit
    }

    private suspend fun runCase22(input: Any?): Any? {
        val producer = input as ProducerScope<Any?>
        val controller = this.second as ConstraintController
        val listener = ConstraintListener(controller, producer)
        val tracker = controller.tracker
        // A duplicate listener makes add return false, so it gets no initial callback and tracking
        // is not restarted.
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // The first listener starts tracking with a fresh initial state
                if (tracker.listeners.size == 1) {
                    tracker.currentState = tracker.readSystemState()
                    Logger.get().debug(TrackerLog.TAG, tracker.javaClass.simpleName + ": initial state = " + tracker.currentState)
                    tracker.startTracking()
                }
                listener.onConstraintChanged(tracker.currentState)
            }
        }
        // Keeps the producer open until the channel closes or is cancelled, then removes this
        // listener.
        producer.awaitClose(ListenerRemoval(22, this.second as ConstraintController, listener))
        return kotlin.Unit
    }

    private suspend fun runCase23(input: Any?): Any? {
        val viewModel = this.second as BackendSyncModel
        // A null device ends the body without scheduling anything.
        val device = input as DeviceInfo? ?: return kotlin.Unit
        try {
            val entity = viewModel.deviceRepository.observeDevice(device.id).first()
            // A device with no stored entity counts as revision 0, so an update is scheduled only
            // for a revision of 1 or more.
            if ((entity?.revision ?: 0L) >= 1L) {
                viewModel.backendScheduler.scheduleInfoUpdate(device.id)
            }
        } catch (e2: Exception) {
            // Errors from the lookup or from scheduling are logged with the device id and not
            // rethrown.
            AppLogger.log(e2, "Could not schedule backend info update for device ".plus(device.id))
        }
        return kotlin.Unit
    }

    private suspend fun runCase24(input: Any?): Any? {
        val scope = input as CoroutineScope
        // Polls once per frame while the scope is active, using the frame clock found in the
        // current context.
        while (scope.isActive) {
            if (coroutineContext[AnimationPolicy] != null) {
                throw ClassCastException()
            }
            FrameClocks.of(coroutineContext).withFrameNanos(FrameTick.INSTANCE)
            val popup = this.second as PopupLayout
            // getLocationOnScreen overwrites this same array in place, so the old coordinates are
            // copied out first. Old (10, 20) and new (10, 20) skip the update; new (10, 24)
            // triggers it.
            val location = popup.locationOnScreen
            val oldX = location[0]
            val oldY = location[1]
            popup.parentView.getLocationOnScreen(location)
            if (oldX == location[0] && oldY == location[1]) {
                continue
            }
            popup.updateParentBounds()
        }
        return kotlin.Unit
    }

    private suspend fun runCase25(input: Any?): Any? {
        // Emits a growing list of mock OBD devices, one more every second
        val collector = input as FlowCollector<Any?>
        // The state values 4, 6 and 4 are passed through unchanged. Each step builds on the
        // previous state, so the third emission holds three devices.
        val initial = DeviceListState(4, listOf(DeviceEntry("01:00:00:00:00:00", 4, "OBD device 1")))
        collector.emit(initial)
        delay(1000L)
        val withSecond = DeviceListState.withDevices(initial, initial.devices + DeviceEntry("02:00:00:00:00:00", 4, "OBD device 2"), 6)
        collector.emit(withSecond)
        delay(1000L)
        val withThird = DeviceListState.withDevices(withSecond, withSecond.devices + DeviceEntry("03:00:00:00:00:00", 4, "OBD device 3"), 4)
        collector.emit(withThird)
        return kotlin.Unit
    }

    private suspend fun runCase26(input: Any?): Any? {
        val session = this.first as ConnectionSession
        val type = this.second as MessageType
        // Suspends until an incoming message passes the type predicate and returns it. If the flow
        // completes with no match, first throws NoSuchElementException.
        return session.incoming.first(SuspendBlock(type, null, 16))
    }

    private suspend fun runCase27(input: Any?): Any? {
        val sessionState = (this.first as ConnectionManager).sessionState
        // Suspends until the connection manager has a session, then sends the config update
        // request over that session.
        val session = SessionAwait.awaitSession(sessionState)
        val message = OutgoingMessage(MessageType.UPDATE_CONFIG_REQUEST, this.second as DeviceConfig)
        session.sender.send(message)
        return kotlin.Unit
    }

    private suspend fun runCase28(input: Any?): Any? {
        val producer = input as ProducerScope<*>
        val upstream = this.second as UpstreamFlow
        // Forwards each upstream value into the producer's channel until the upstream completes.
        upstream.collect(ChannelForwarder(producer, 7))
        return kotlin.Unit
    }

    private suspend fun runCase29(input: Any?): Any? {
        val producer = input as ProducerScope<*>
        val source = this.second as ChannelFlowSource
        // Delegates entirely to the source, which writes into the given producer.
        source.collectTo(producer)
        return kotlin.Unit
    }

    // endregion

}
