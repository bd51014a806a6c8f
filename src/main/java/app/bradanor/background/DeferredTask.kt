/*
 * Bundles many unrelated deferred actions into one function object: each instance holds an integer
 * selector, a target and an argument, and invoke casts the target and argument to the types that
 * selector expects and runs one action. The actions include unregistering network callbacks and a
 * receiver, navigation and state updates for settings screens, a permission request with a
 * system-settings fallback, building the main dispatcher, and HTTP/2 stream and settings handling.
 * Selector 19 queues a new instance with selector 20, which reports the merged settings to the
 * listener. Most branches return Unit, but selectors 3, 7, 17 and any unmatched selector return a
 * value.
 */
package app.bradanor.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.dordavel.channel.plugin.android.activity.chat.listener.viewholder.OnMessageActionListener
import com.dordavel.channel.plugin.android.activity.chat.viewholder.HostMessageHolder

import java.io.Closeable
import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.w_2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.isMissing
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.internal.TestMainDispatcherFactory

import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import okhttp3.internal.ws.RealWebSocket

import receiver.DispatchingReceiver
import bluetooth.BtDevice
import app.aaw.BluetoothDevice2
import bluetooth.WifiSessionUseCase
import app.navigation.compose.ChannelEventSink
import logging.Logger3
import permissions.WbPermissionLauncher
import events.Consumer2
import io.channel.com.bumptech.glide.c_2
import screens.CoreEventTarget
import app.settings.DialogState
import app.settings.SettingStatus
import screens.SettingsErrorState
import app.settings.SettingsLambda
import app.settings.SettingsViewModel
import screens.T73BluetoothStore
import screens.VaData
import app.bradanor.util.VersionConstants

/** Small deferred action; [id] selects which one runs. */
@OptIn(InternalCoroutinesApi::class)
class DeferredTask : () -> Any? {

    /**
     * Chooses the branch in invoke: values 0 to 21 each have a branch, and any other value runs a
     * regex search of argument with target.
     */
    val id: Int
    /**
     * The object the action works on. Its expected type depends on id, and a mismatch fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    val target: Any?
    val argument: Any?

    constructor(id: Int, target: Any?, argument: Any?) {
        this.id = id
        this.target = target
        this.argument = argument
    }

    /**
     * Fixes id to 3, so invoke builds a main dispatcher from factory using the factories list.
     */
    constructor(
        factory: MainDispatcherFactory,
        factories: ArrayList<MainDispatcherFactory>,
        testFactory: TestMainDispatcherFactory,
    ) {
        this.id = 3
        this.target = factory
        this.argument = factories
    }

    /**
     * The casts happen inside each branch, so only the branch chosen by id checks the types of
     * target and argument.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (id) {
            // Unregisters a NetworkStateCallback from the resolver's ConnectivityManager. Selector
            // 1 does the same for a HostNetworkCallback but logs first.
            0 -> { (target as NetworkResolver).connectivityManager.unregisterNetworkCallback(argument as NetworkStateCallback) }
            1 -> {
                val resolver = target as NetworkResolver
                val callback = argument as HostNetworkCallback
                Logger3.instance.log("Unregister network callback")
                resolver.connectivityManager.unregisterNetworkCallback(callback)
            }
            2 -> { (target as ChannelEventSink).pop(argument as NavBackStackEntry, false) }
            3 -> {
                // Any failure while creating the dispatcher is rethrown as IllegalStateException,
                // with the original failure as its cause.
                val factory = target as MainDispatcherFactory
                val factories = argument as ArrayList<MainDispatcherFactory>
                val dispatcher =
                    try {
                        factory.createDispatcher(factories)
                    } catch (e: Throwable) {
                        throw IllegalStateException(
                            "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                            e,
                        )
                    }
                // A dispatcher that reports itself missing is never returned. Its own dispatch
                // failure is captured instead and wrapped in the same IllegalStateException.
                if (!dispatcher.isMissing()) {
                    return dispatcher
                }
                // Dispatch to the missing dispatcher to obtain the underlying failure
                val failure = runCatching { dispatcher.dispatch(dispatcher, Runnable { }) }.exceptionOrNull()
                throw IllegalStateException(
                    "Dispatchers.Main was accessed when the platform dispatcher was absent and the test dispatcher was unset. Please make sure that Dispatchers.setMain() is called before accessing Dispatchers.Main and that Dispatchers.Main is not accessed after Dispatchers.resetMain().",
                    failure,
                )
            }
            // Launches a NavigationSuspendLambda with the nav controller in the given scope and
            // returns without waiting for it.
            4 -> { (target as CoroutineScope).launch(block = NavigationSuspendLambda(argument as NavController, null, 3)) }
            5 -> {
                // Stores target as the current value of the state holder passed as argument.
                // Selector 13 does the same for BluetoothDevice2.
                val device = target as BtDevice
                (argument as MutableState<BtDevice>).value = device
            }
            6 -> { (target as (Any?) -> Any?).invoke((argument as w_2).a) }
            7 -> {
                // Calls the function target with argument and expects a String back; any other
                // result fails the cast.
                val text = (target as (Any?) -> Any?).invoke(argument) as String
                // Returns a new state whose cursor sits collapsed at the end of the text. For
                // example, "abc" gives the selection 3..3.
                return mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
            }
            8 -> {
                with(target as SettingsViewModel) {
                    val navController = argument as NavController
                    // When the current device has no firmware version, "1.0.0" is used in the
                    // comparison instead.
                    val version = deviceStore.state.value.details.firmware.version
                    // Opens the wifi settings route only when the value built from the version
                    // compares at or above MIN_WIFI_SETTINGS_VERSION. Otherwise the state becomes
                    // an error with status SETTING_NOT_AVAILABLE_VERSION, and the existing details
                    // are kept.
                    if (c_2.z(
                            version ?: "1.0.0"
                        ).compareTo(VersionConstants.MIN_WIFI_SETTINGS_VERSION) >=
                        0
                    ) {
                        navController.navigate("settings/wifi")
                    } else {
                        state.update {
                            SettingsErrorState(SettingStatus.SETTING_NOT_AVAILABLE_VERSION, it.details)
                        }
                    }
                }
            }
            // Passes the holder's current value to the consumer.
            9 -> { (target as Consumer2).accept((argument as ValueHolder).get()) }
            10 -> {
                with(target as CoreEventTarget) {
                    // Maps the current VaData text through SettingsLambda(7) and replaces the
                    // state with a DialogState holding the result, with 1 as its second argument.
                    val dialogData = (argument as MutableState<VaData>).value.dataText.mapValue(SettingsLambda(7))
                    state.update { DialogState(dialogData, 1) }
                }
            }
            11 -> {
                val navController = target as NavController
                val tapCount = argument as MutableIntState
                // Counts taps in the int state. Taps 1 to 4 only increment the count. On the fifth
                // tap the count resets to 0 and the developer settings route opens, so the next
                // unlock again needs five taps.
                tapCount.intValue = tapCount.intValue + 1
                if (tapCount.intValue >= 5) {
                    tapCount.intValue = 0
                    navController.navigate("developer_settings")
                }
            }
            // Builds the store's pending request and passes the result to the consumer.
            12 -> { (target as Consumer2).accept((argument as T73BluetoothStore).pendingRequest.build()) }
            13 -> {
                val device = target as BluetoothDevice2
                (argument as MutableState<BluetoothDevice2>).value = device
            }
            14 -> {
                with(target as WbPermissionLauncher) {
                    with(argument as Activity) {
                        // While the launcher can still request the permission, it asks directly.
                        // Otherwise it opens this app's details page in system settings so the
                        // user can grant the permission there.
                        if (canRequestPermission()) {
                            requestPermission()
                        } else {
                            val intent =
                                Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    // The package URI is built from the activity's own
                                    // packageName, so the details page shown is this app's.
                                    data = Uri.fromParts("package", packageName, null)
                                }
                            startActivity(intent)
                        }
                    }
                }
            }
            15 -> { (target as (Any?) -> Any?).invoke(argument as WifiSessionUseCase) }
            // Android throws IllegalArgumentException if this receiver is not currently registered
            // with the context.
            16 -> { (target as Context).unregisterReceiver(argument as DispatchingReceiver) }
            17 -> { return HostMessageHolder.d(target as HostMessageHolder, argument as OnMessageActionListener) }
            18 -> {
                val connection = target as Http2Connection
                val stream = argument as Http2Stream
                try {
                    // Tells the connection listener about the new stream. If the listener throws
                    // IOException, the failure is logged at INFO and the stream is closed with
                    // PROTOCOL_ERROR; any failure of that close is ignored.
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    Platform.get().log(
                        "Http2Connection.Listener failure for " + connection.connectionName,
                        Platform.INFO,
                        e,
                    )
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (_: IOException) {
                    }
                }
            }
            19 -> {
                val reader = target as Http2Connection.ReaderRunnable
                val settings = argument as Settings
                val newPeerSettings = Ref.ObjectRef<Settings>()
                val connection = reader.`this$0`
                var streamsToUpdate: Array<Http2Stream>? = null
                val delta: Long
                // The writer lock is taken before the connection lock and stays held until the
                // acknowledgement is written, so the new settings are stored and acknowledged
                // under one writer lock.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val previousPeerSettings = connection.peerSettings
                        val mergedSettings = Settings()
                        // Merging the previous settings first and the incoming ones second keeps
                        // the old value for any setting the new frame leaves unset.
                        mergedSettings.merge(previousPeerSettings)
                        mergedSettings.merge(settings)
                        newPeerSettings.element = mergedSettings
                        // This is the change in initial window size. For example, 65535 before and
                        // 131072 after gives a delta of 65537, which is later added to every open
                        // stream's write budget.
                        delta = mergedSettings.initialWindowSize.toLong() - previousPeerSettings.initialWindowSize
                        // Streams are snapshotted only when the window changed and streams exist,
                        // so the budget loop below runs outside the connection lock.
                        if (delta != 0L && connection.streams.isNotEmpty()) {
                            streamsToUpdate = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = newPeerSettings.element
                        // Queues a selector 20 task that reports the settings to the listener. The
                        // ObjectRef is passed, so that task reads the same merged object stored
                        // here.
                        connection.settingsListenerQueue.execute(
                            connection.connectionName + " onSettings",
                            block = DeferredTask(20, connection, newPeerSettings) as () -> Unit,
                        )
                    }
                    try {
                        // Writes the settings acknowledgement. If the write fails, the whole
                        // connection is closed with PROTOCOL_ERROR as both codes.
                        connection.writer.applyAndAckSettings(newPeerSettings.element)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        connection.close(code, code, e)
                    }
                }
                // Each stream's budget is adjusted under that stream's own lock. Only a positive
                // delta wakes threads waiting on the stream, because a shrink gives them nothing
                // more to send.
                streamsToUpdate?.forEach { stream ->
                    synchronized(stream) {
                        stream.writeBytesMaximum += delta
                        if (delta > 0L) {
                            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            20 -> {
                val connection = target as Http2Connection
                val newPeerSettings = argument as Ref.ObjectRef<*>
                // Runs on the settings listener queue, after the merged settings have already been
                // stored on the connection.
                connection.listener.onSettings(connection, newPeerSettings.element as Settings)
            }
            21 -> {
                val closeableRef = target as Ref.ObjectRef<*>
                val streamsRef = argument as Ref.ObjectRef<*>
                (closeableRef.element as Closeable).closeQuietly()
                val streams = streamsRef.element as RealWebSocket.Streams?
                if (streams != null) {
                    streams.closeQuietly()
                }
            }
            else -> { return (target as Regex).find(argument as CharSequence, 0) }
        }
        // This is the shared result for every branch that does not return early.
        return Unit
    }
}
