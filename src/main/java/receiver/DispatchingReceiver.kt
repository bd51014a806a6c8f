/*
 * Routes each broadcast this receiver gets to one of several unrelated handlers, chosen by the
 * kind fixed at construction, and casts target to the type that branch expects. The cast happens
 * inside onReceive, so a target whose type does not match its kind fails only when a broadcast
 * arrives. Kinds 1 and 4 share a pattern: they recompute connectivity, act only on a change, and
 * on reconnect walk the tracked requests under the holder's lock to restart or queue them. The
 * other kinds pass the intent to an event parser, an error sink, the measurement scheduler, a
 * power-state object or a pairing manager, or they start a content query.
 */
package receiver

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import audio.EventHandler
import audio.EventParser
import car.CarStateObserver
import channellistener.CallCallback
import channelmonitor.ListenerState
import channelmonitor.NetworkTracker
import channelrequest.RequestItem
import channelutil.ListHelper
import com.google.android.gms.internal.measurement.zzql
import config.AppConfig
import connectivity.ConnectivityTracker
import connectivity.TrackedRequests
import constraints.BatteryTags
import constraints.ChargeTags
import constraints.PowerReceiverState
import constraints.StorageTags
import flow.NetworkCallbackFlow
import flow.NetworkErrorSink
import listener.LockedHolder
import logging.Log2
import measurement.Device
import measurement.MeasurementFlags
import request.Request
import session.SessionState
import state.MobileConnStateReceiver
import tasks.BatchAction
import text.StringFormatter
import util.SetUtils

/**
 * target is typed Any? and kind picks the branch, and nothing checks that the two match when the
 * receiver is built.
 */
class DispatchingReceiver(val target: Any?, val kind: Int) : BroadcastReceiver() {

    /**
     * This constructor ties a Device to kind 3, the measurement branch.
     */
    constructor(measurement: Device) : this(measurement, 3)

    /**
     * context and intent are nullable, yet kinds 5, 7 and 8 dereference intent with !!, so a null
     * intent throws there instead of being ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Any kind outside 0 to 8, negatives included, falls to the last branch. That branch
        // starts a query with token 42 on CarStateObserver.CAR_STATE_URI, asks only for the
        // CarConnectionState column, and gives no selection, arguments or sort order.
        when (kind) {
            // No work is done on the broadcast thread: a DispatchTask built from 2, this receiver
            // and the context goes to the host's executor, and the intent is not passed on.
            0 -> (target as ReceiverHost).executor.execute(DispatchTask(2, this, context))
            1 -> {
                val tracker = target as ConnectivityTracker
                // The old value is kept so that repeated broadcasts with no change do nothing.
                // Only a change to connected touches the requests; a change to disconnected just
                // updates the flag and may log it.
                val wasConnected = tracker.connected
                tracker.connected = ConnectivityTracker.checkConnected(context)
                if (wasConnected != tracker.connected) {
                    // 3 is Log.DEBUG, so the message is written only when debug logging is enabled
                    // for this tag.
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + tracker.connected)
                    }
                    val listener: LockedHolder = tracker.listener
                    if (tracker.connected) {
                        // The whole walk over the requests runs while holding listener.lock, so it
                        // is serialized with any other code that synchronizes on the same object.
                        synchronized(listener.lock as com.bumptech.glide.h_2) {
                            val requestTracker = listener.tracker as TrackedRequests
                            val snapshot = SetUtils.snapshot(requestTracker.requests as Set<*>)
                            for (item in snapshot) {
                                val request = item as Request
                                // Completed requests are skipped.
                                if (!request.isCompleted()) {
                                    // state 6 marks a request that was already cleared
                                    val cleared = synchronized(request.lock) { request.state == 6 }
                                    if (!cleared) {
                                        // Each remaining request is detached first. It is then
                                        // restarted at once, or, while the tracker is paused,
                                        // added to pending instead of being restarted.
                                        request.detach()
                                        if (!requestTracker.paused) {
                                            request.restart()
                                        } else {
                                            @Suppress("UNCHECKED_CAST")
                                            (requestTracker.pending as ArrayList<Any?>).add(request)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // isInitialStickyBroadcast is true for the sticky intent replayed at registration, so
            // only broadcasts sent after registration reach the handler.
            2 -> if (!isInitialStickyBroadcast) {
                val handler = target as EventHandler
                // The handler's own config and session go to EventParser together with the context
                // and intent, and the parsed result is passed back to handle.
                handler.handle(
                    EventParser.parse(context, intent, handler.config as AppConfig, handler.session as SessionState)
                )
            }
            3 -> {
                val measurement = target as Device
                // A null intent or a null action is logged as a warning and dropped.
                // Device.checkInitialized is called on the log before each use.
                if (intent == null) {
                    val log = measurement.log
                    Device.checkInitialized(log)
                    log.warning.log("App receiver called with null intent")
                    return
                }
                val action = intent.action
                if (action == null) {
                    val log = measurement.log
                    Device.checkInitialized(log)
                    log.warning.log("App receiver called with null action")
                    return
                }
                when (action) {
                    "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                        // This branch logs at debug level and posts BatchAction(this, 8), which
                        // passes this receiver. The triggers branch instead posts
                        // BatchAction(measurement, 9). The scheduler is checked with
                        // checkInitialized before each post.
                        val log = measurement.log
                        Device.checkInitialized(log)
                        log.debug.log("[sgtm] App Receiver notified batches are available")
                        val scheduler = measurement.scheduler
                        Device.checkInitialized(scheduler)
                        scheduler.post(BatchAction(this, 8))
                    }
                    "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                        zzql.zza()
                        // When the TRIGGER_NOTIFICATIONS flag is off, the broadcast is dropped
                        // without any log entry.
                        if (!measurement.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                            return
                        }
                        val log = measurement.log
                        Device.checkInitialized(log)
                        log.debug.log("App receiver notified triggers are available")
                        val scheduler = measurement.scheduler
                        Device.checkInitialized(scheduler)
                        scheduler.post(BatchAction(measurement, 9))
                    }
                    else -> {
                        // Any other non-null action only produces a warning and posts nothing.
                        val log = measurement.log
                        Device.checkInitialized(log)
                        log.warning.log("App receiver called with unknown action")
                    }
                }
            }
            4 -> {
                val networkTracker = target as NetworkTracker
                val wasConnected = networkTracker.connected
                // Change detection works as in kind 1, but uses NetworkTracker and its
                // CallCallback.
                networkTracker.connected = NetworkTracker.checkConnected(context)
                if (wasConnected != networkTracker.connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + networkTracker.connected)
                    }
                    val callback: CallCallback = networkTracker.callback
                    if (networkTracker.connected) {
                        synchronized(callback.lock as io.channel.com.bumptech.glide.p_2) {
                            val listenerState = callback.tracker as ListenerState
                            val snapshot = ListHelper.snapshot(listenerState.requests)
                            for (item in snapshot) {
                                val requestItem = item as RequestItem
                                // Unlike kind 1, failed items are skipped as well as completed
                                // ones, and no per-item lock or state value is checked.
                                if (!requestItem.isComplete() && !requestItem.isFailed()) {
                                    // Each item is cleared, then either recycled at once or, while
                                    // the listener state is paused, added to pending.
                                    requestItem.clear()
                                    if (!listenerState.paused) {
                                        requestItem.recycle()
                                    } else {
                                        listenerState.pending.add(requestItem)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val flow = target as NetworkCallbackFlow
                // A null intent throws at !! before the try, so only exceptions raised by onIntent
                // are passed to onError. The flow is cast to NetworkErrorSink for both calls.
                val receivedIntent = intent!!
                try {
                    (flow as NetworkErrorSink).onIntent(receivedIntent)
                } catch (exc: Exception) {
                    (flow as NetworkErrorSink).onError(exc)
                }
            }
            // This branch ignores context and intent and only asks the target to update.
            6 -> (target as MobileConnStateReceiver).onUpdate()
            7 -> {
                val receivedIntent = intent!!
                // One PowerReceiverState type serves three monitors, and its own kind selects
                // charging (0), battery level (1) or storage (any other value).
                val state = target as PowerReceiverState
                when (state.kind) {
                    0 -> {
                        // A null action ends handling. Unlisted actions are logged but leave the
                        // state unchanged. CHARGING and POWER_CONNECTED both set true, while
                        // DISCHARGING and POWER_DISCONNECTED both set false.
                        val action = receivedIntent.action ?: return
                        Log2.get().debug(ChargeTags.TAG, "Received $action")
                        when (action) {
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> state.setState(false)
                            "android.os.action.DISCHARGING" -> state.setState(false)
                            "android.os.action.CHARGING" -> state.setState(true)
                            "android.intent.action.ACTION_POWER_CONNECTED" -> state.setState(true)
                        }
                    }
                    1 -> {
                        // BATTERY_OKAY sets true and BATTERY_LOW sets false; any other action is
                        // only logged.
                        if (receivedIntent.action == null) {
                            return
                        }
                        Log2.get().debug(BatteryTags.TAG, "Received " + receivedIntent.action)
                        val action = receivedIntent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.BATTERY_LOW" -> state.setState(false)
                                "android.intent.action.BATTERY_OKAY" -> state.setState(true)
                            }
                        }
                    }
                    else -> {
                        // DEVICE_STORAGE_OK sets true and DEVICE_STORAGE_LOW sets false; any other
                        // action is only logged.
                        if (receivedIntent.action == null) {
                            return
                        }
                        Log2.get().debug(StorageTags.TAG, "Received " + receivedIntent.action)
                        val action = receivedIntent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.DEVICE_STORAGE_OK" -> state.setState(true)
                                "android.intent.action.DEVICE_STORAGE_LOW" -> state.setState(false)
                            }
                        }
                    }
                }
            }
            8 -> {
                // The extra key names are the standard Android Bluetooth extras, and a null intent
                // throws here before anything else runs.
                val bluetoothDevice = intent!!.getParcelableExtra<BluetoothDevice>("android.bluetooth.device.extra.DEVICE")
                val manager = target as no.nordicsemi.android.ble.c_2
                val connectedDevice: BluetoothDevice? = manager.b.c
                // The request is handled only when manager.b.c holds a device and the broadcast
                // names a device with the same address string; all other pairing requests are
                // ignored.
                if (connectedDevice != null && bluetoothDevice != null && bluetoothDevice.address == connectedDevice.address) {
                    // Missing extras default to variant 0 and key -1, so a request with no variant
                    // is reported as PAIRING_VARIANT_PIN.
                    val intExtra = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_VARIANT", 0)
                    val intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.PAIRING_KEY", -1)
                    val builder = StringBuilder("[Broadcast] Action received: android.bluetooth.device.action.PAIRING_REQUEST, pairing variant: ")
                    // Codes 0 to 6 map to fixed names. Any other code, such as 9, is formatted by
                    // StringFormatter.wrap between "UNKNOWN (" and ")".
                    val variantName = when (intExtra) {
                        0 -> "PAIRING_VARIANT_PIN"
                        1 -> "PAIRING_VARIANT_PASSKEY"
                        2 -> "PAIRING_VARIANT_PASSKEY_CONFIRMATION"
                        3 -> "PAIRING_VARIANT_CONSENT"
                        4 -> "PAIRING_VARIANT_DISPLAY_PASSKEY"
                        5 -> "PAIRING_VARIANT_DISPLAY_PIN"
                        6 -> "PAIRING_VARIANT_OOB_CONSENT"
                        else -> StringFormatter.wrap("UNKNOWN (", intExtra, ")")
                    }
                    // For example, variant 2 with key 123456 gives text ending in "pairing
                    // variant: PAIRING_VARIANT_PASSKEY_CONFIRMATION (2); key: 123456", which is
                    // passed to manager.a with 3.
                    manager.a(
                        3,
                        builder.append(variantName).append(" (").append(intExtra).append("); key: ").append(intExtra2)
                            .toString()
                    )
                }
            }
            else -> (target as CarStateObserver).queryHandler.startQuery(
                42, null, CarStateObserver.CAR_STATE_URI, arrayOf("CarConnectionState"), null, null, null
            )
        }
    }
}
