/*
 * Runs one of many suspend blocks, chosen by an integer case index, so that one class can stand in
 * for many separate suspend lambdas. Each instance holds up to three untyped values (captured
 * value, state, argument), which one of the constructors fills in, and invoke casts them to
 * whatever its case expects; the caller supplies the receiver. The cases cover a device WebSocket
 * message stream, per-device flow lookup, a standby notification, snackbars that clear their
 * message afterwards, press tracking, and log streaming. The save paths share one pattern: publish
 * a busy state, do the repository or network work, then publish success or roll back to the value
 * read before the attempt, logging any exception.
 */
package app.bradanor.background

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.InputEvent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.core.app.NotificationCompat
import app.device.Device
import app.bradanor.device.DeviceMessage
import app.bradanor.messaging.MessageDecoder
import app.bradanor.protocol.CommandType
import app.bradanor.release.ReleaseTrack
import app.bradanor.remote.CarSettingsRequest
import app.bradanor.review.ReviewController
import app.bradanor.services.AutoStandbyService
import app.bradanor.standby.StandbyRetry
import app.bradanor.state.CarSettings
import app.bradanor.state.CarSettingsContent
import app.bradanor.state.CarSettingsError
import app.bradanor.state.CarSettingsViewModel
import app.bradanor.state.DeviceSettings
import app.bradanor.state.PendingMessageModel
import app.bradanor.state.PendingNoticeModel
import app.bradanor.state.SettingsContent
import app.bradanor.state.SettingsError
import app.bradanor.state.SettingsViewModel
import app.bradanor.util.PolymorphicTypeFactory
import app.bradanor.util.WebSocketCloseListener
import app.bradanor.util.WebSocketSession
import app.bradanor.view.components.main.ListViewModel
import app.bradanor.home.MainViewModel
import app.bradanor.view.components.main.PhonesState
import app.bradanor.view.components.main.TrackStatus
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.review.ReviewInfo
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Suspend blocks of the app; [caseIndex] selects which block runs on the given receiver. */
@Suppress("UNCHECKED_CAST")
internal class AppCoroutine private constructor(
    private val caseIndex: Int,
    private val capturedValue: Any?,
    private val state: Any?,
    private val arg: Any?,
) : suspend (Any?) -> Unit {

    /**
     * Fills only arg and leaves the captured value and state null, so only cases that read nothing
     * but arg and the receiver can use it.
     */
    constructor(arg: Any?, caseIndex: Int) : this(caseIndex, null, null, arg)

    /**
     * Fills state and arg. Case 16 uses it to build its case-15 press block, with the node as
     * state.
     */
    constructor(state: Any?, arg: Any?, caseIndex: Int) : this(caseIndex, null, state, arg)

    /**
     * Fills all three slots, for cases that need a captured value as well, such as the snackbar
     * cases.
     */
    constructor(capturedValue: Any?, state: Any?, arg: Any?, caseIndex: Int) :
        this(caseIndex, capturedValue, state, arg)

    /**
     * Fixes the case at 20, storing the block as the captured value, the target as state and the
     * change as arg.
     */
    constructor(block: suspend (L.d0_2, z0.b_2) -> Unit, target: L.d0_2, change: M0.s_2) :
        this(20, block, target, change)

    /**
     * Fixes the case at 21, with the job as state and the block as arg, so the block runs only
     * after the job has finished.
     */
    constructor(job: Job, block: suspend CoroutineScope.() -> Unit) : this(21, null, job, block)

    /**
     * Every case casts the stored fields to the types it expects. Pairing a caseIndex with fields
     * of the wrong types therefore throws ClassCastException at run time. Any index not listed,
     * including a negative one, falls to the else branch.
     */
    override suspend fun invoke(receiver: Any?) {
        when (caseIndex) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val client = state as OkHttpClient
                // Registers each DeviceMessage subtype under a string label on the factory, which
                // is then added to the Moshi instance the decoder uses.
                val factory = PolymorphicTypeFactory()
                factory.withSubtype(DeviceMessage.Status::class.java, "status")
                factory.withSubtype(DeviceMessage.Source::class.java, "source")
                factory.withSubtype(DeviceMessage.Info::class.java, "info")
                factory.withSubtype(DeviceMessage.Message::class.java, "message")
                factory.withSubtype(DeviceMessage.Step::class.java, "step")
                val moshi = Moshi.Builder().add(factory).build()
                val url = String.format("ws://%s:8080", (arg as DeviceEndpoint).host)
                val decoder = MessageDecoder(moshi)
                // The buffer holds up to 128 events, and a sender suspends when it is full rather
                // than dropping events.
                val events = Channel<Any?>(128, BufferOverflow.SUSPEND)
                val listener = WebSocketCloseListener(events)
                val request = Request.Builder().url(url).build()
                val socket = client.newWebSocket(request, listener)
                events.invokeOnClose { }
                val session = WebSocketSession(socket, decoder, events)
                // Session messages pass through MessageFilter and then MessageMapper. The catch
                // stage applies MessageErrorHandler to exceptions from those upstream stages only,
                // not to exceptions from the collector.
                val messages = xe.r_2(xe.r_2(session.messages, MessageFilter(2, null), 5), MessageMapper(2, null), 3)
                    .catch(MessageErrorHandler(3, null))
                // emitAll suspends this block until the combined flow completes, so the collector
                // receives messages for as long as the session lasts.
                collector.emitAll(xe.p_2(xe.m_2.j(messages), SessionCompletion(session, null, 0)))
            }
            1 -> {
                val repository = state as DeviceRepository
                val address = arg as String
                val collector = receiver as FlowCollector<Any?>
                // An unknown address throws before anything is emitted, which ends the collector's
                // flow with that exception.
                val device = repository.findDevice(address)
                    ?: throw IllegalStateException("Device not found with address $address")
                val factory = DeviceFlowFactory(repository, address)
                // computeIfAbsent caches one flow per device. The factory runs only on the first
                // request, and later collectors for the same device share the stored flow.
                val flow = repository.deviceFlows.computeIfAbsent(device) { factory(it) }
                collector.emitAll(flow)
            }
            2 -> {
                val sizeState = arg as MutableState<q1.l>
                val dragState = capturedValue as Df.o_2
                val offset = z0.b_2.f(
                    (state as MutableState<z0.b_2>).value.a,
                    (dragState.c.invoke() as z0.b_2).a
                )
                // The packed value carries two ints, one in the upper 32 bits and one in the lower
                // 32 bits; each is halved and then shifted by the offset. For example, with 400 in
                // the upper half, 300 in the lower half and an offset of (10, -5), the target is
                // (210, 145).
                val x = (sizeState.value.a shr 32).toInt() / 2.0f + z0.b_2.d(offset)
                val target = B6.b_2.c(x, (sizeState.value.a and 0xffffffffL).toInt() / 2.0f + z0.b_2.e(offset))
                dragState.a.g(dragState.b, target)
            }
            3 -> {
                val entries = state as MutableState<List<E3.e_2>>
                // Takes the second-to-last entry, so the list must hold at least two entries;
                // otherwise the index is out of range. With three entries, index 1 is used.
                val entry = entries.value[entries.value.size - 2]
                (capturedValue as I.a0).p0((arg as h0.a0).f(), entry)
            }
            4 -> {
                val macAddress = arg as String
                val service = state as AutoStandbyService
                val device = service.deviceRepository.findDevice(macAddress)
                // Falls back to the MAC address as the title when the repository does not know the
                // device.
                val title = if (device != null) device.name else macAddress
                val text = service.getString(2131952154)
                val actionTitle = service.getString(2131952650)
                val stopIntent = Intent(service, AutoStandbyService::class.java)
                stopIntent.action = "FORCE_STOP"
                stopIntent.putExtra("macAddress", macAddress)
                // The pending intent always uses request code 0 with the same action. Since
                // PendingIntent matching ignores extras, FLAG_UPDATE_CURRENT replaces the
                // macAddress extra of an existing one with the latest address.
                val actions = arrayOf(
                    NotificationCompat.Action(
                        2131231200,
                        actionTitle,
                        PendingIntent.getForegroundService(
                            service,
                            0,
                            stopIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
                )
                service.showNotification(title, text, actions)
                // Waits two seconds after posting the notification before handing a StandbyRetry
                // for the same service and address onward.
                delay(2000L)
                a.a_2.D(15, 2000L, StandbyRetry(0, null, service, macAddress))
            }
            5 -> {
                val owner = state as I.w0_2
                val scope = receiver as h0.j0_2
                snapshotFlow(H.s_2(owner, 0)).collect(StateCollector(scope, owner, arg as MutableState<Any?>, 4))
            }
            6 -> {
                val target = arg as E1.o_2
                val holder = target as I.a0
                (I.B0_2.a.value as r0.u_2).d(holder, I.l0_2.d, holder.h)
                // The lock covers the field write, the resume of the stored continuation and the
                // clearing of it, so all three happen as one step. Nulling w afterwards keeps this
                // path from resuming the same continuation twice, which would throw.
                val mutex = holder.x
                mutex.lock()
                try {
                    holder.e = target.M()
                    holder.w?.resume(target.M())
                    holder.w = null
                } finally {
                    mutex.unlock()
                }
            }
            7 -> {
                (capturedValue as M.i_2).a(state as M.h_2)
                (arg as ue.S_2?)?.d()
            }
            8 -> {
                (capturedValue as DeviceRepository).removeDevice((state as Device).address)
                (arg as E3.y_2).d()
            }
            // showSnackbar suspends until the snackbar is dismissed or times out, so messageRes is
            // reset only after the message has been shown. If the coroutine is cancelled first,
            // the reset does not run. Cases 11, 13 and 23, the else branch and both reset methods
            // follow the same order.
            9 -> {
                (capturedValue as SnackbarHostState).showSnackbar(state as String)
                (arg as MainViewModel).state.update { it.copy(messageRes = 0) }
            }
            10 -> {
                val viewModel = state as MainViewModel
                val repository = viewModel.repository
                val mainState = viewModel.state
                // Marks loading and clears trackStatus before any work, so the UI reflects the
                // attempt even if it fails at once.
                mainState.update { it.copy(isLoading = true, trackStatus = TrackStatus.NONE) }
                try {
                    // A missing selected device throws inside the try, so it ends up in the catch,
                    // which stops loading and sets an error message.
                    val device = repository.selectedDevice.firstOrNull()
                        ?: throw IllegalStateException("Device is not set")
                    repository.setReleaseTrack(device, arg as ReleaseTrack)
                    val status = viewModel.statusSource.observeStatus(device.address).first()
                    // Only a non-null first status is stored. A null status still completes the
                    // call as a success.
                    if (status != null) {
                        viewModel.store.storeSettings(status)
                    }
                    mainState.update { it.copy(isLoading = false) }
                } catch (e: Exception) {
                    Ef.d_2.a.d(e, "Could not set release track")
                    mainState.update { it.copy(isLoading = false, messageRes = 2131951662) }
                }
            }
            // Unlike case 9, the message reset here goes to ListViewModel.
            11 -> {
                (capturedValue as SnackbarHostState).showSnackbar(state as String)
                (arg as ListViewModel).state.update { it.copy(messageRes = 0) }
            }
            12 -> {
                val phonesState = arg as MutableState<PhonesState>
                // If the current state is not Saving, the cast throws and is caught like any save
                // failure, giving Failed with the current phones.
                val newState = try {
                    val saving = phonesState.value as PhonesState.Saving
                    saving.save()
                    PhonesState.Done(true, phonesState.value.phones)
                } catch (e: Exception) {
                    Ef.d_2.a.d(e, "Could not save")
                    PhonesState.Failed(true, phonesState.value.phones)
                }
                phonesState.value = newState
            }
            13 -> {
                (capturedValue as SnackbarHostState).showSnackbar(state as String)
                val phonesState = arg as MutableState<PhonesState>
                phonesState.value = PhonesState.Done(true, phonesState.value.phones)
            }
            14 -> {
                // Any failure while launching the review is logged and swallowed. The event is
                // emitted only when the launch returns normally.
                val controller = capturedValue as ReviewController
                try {
                    controller.reviewManager.launchReview(state as Activity, arg as ReviewInfo)
                    controller.events.emit(AppEvent(2, null, 4))
                } catch (e: Exception) {
                    Ef.d_2.a.d(e, "Could not launch in-app review")
                }
            }
            15 -> {
                val pressed = (state as L.o_2).d
                val scope = receiver as L.g0_2
                // The flag stays true for the whole block, and the finally resets it even when the
                // block throws or is cancelled.
                pressed.value = true
                try {
                    (arg as suspend L.g0_2.() -> Unit).invoke(scope)
                } finally {
                    pressed.value = false
                }
            }
            16 -> {
                val node = capturedValue as L.o_2
                val detector = node.c
                val handler = node.b
                val event = state as J.f0_2
                // Wraps the arg block in a case-15 AppCoroutine, so running it sets the node's
                // pressed flag while it is active.
                val press = AppCoroutine(node, arg, 15)
                coroutineScope(J.h0_2(event, detector, press, handler, null))
            }
            17 -> (state as L.G_2).invoke(A0.l(16, receiver as e0.A1_2, arg as L.L_2))
            18 -> (state as L.G_2).invoke(A0.l(17, receiver as L.z0_2, arg as L.B0_2))
            19 -> {
                val node = state as L.B0_2
                // Stores the receiver on the node before running the block on node.k.
                node.j = receiver as L.g0_2
                (arg as suspend L.z0_2.() -> Unit).invoke(node.k)
            }
            20 -> (capturedValue as suspend (L.d0_2, z0.b_2) -> Unit)
                .invoke(state as L.d0_2, z0.b_2((arg as M0.s_2).c))
            21 -> {
                // join returns when the job finishes, whether it completed, failed or was
                // cancelled. It throws only if this coroutine itself is cancelled, so the block
                // runs after the job in every case.
                val scope = receiver as CoroutineScope
                (state as Job).join()
                (arg as suspend CoroutineScope.() -> Unit).invoke(scope)
            }
            22 -> (capturedValue as L3.a_2).a.f(state as Uri, arg as InputEvent)
            23 -> {
                (capturedValue as SnackbarHostState).showSnackbar(state as String)
                (arg as PendingMessageModel).clearMessage()
            }
            24 -> resetSettingsMessage()
            25 -> saveSettings()
            26 -> resetCarSettingsMessage()
            27 -> saveCarSettings()
            28 -> streamLogs(receiver as ProducerScope<String>)
            else -> {
                (capturedValue as SnackbarHostState).showSnackbar(state as String)
                (arg as PendingNoticeModel).clearMessage()
            }
        }
    }

    private suspend fun resetSettingsMessage() {
        (capturedValue as SnackbarHostState).showSnackbar(state as String)
        (arg as SettingsViewModel).mutableState.update { SettingsContent(it.config) }
    }

    /**
     * Shows a busy state, waits for a connection unless the new config already has connection
     * enabled set to true, and then sends the SETTINGS command. On any exception it restores the
     * config read before the attempt.
     */
    private suspend fun saveSettings() {
        val settings = arg as DeviceSettings
        val config = settings.config
        val viewModel = state as SettingsViewModel
        val repository = viewModel.repository
        val settingsState = viewModel.mutableState
        // Read before the first update, so the rollback restores the config as it was before this
        // save.
        val previous = viewModel.uiState.value.config
        try {
            settingsState.update { SettingsContent(true, false, settings, 4) }
            // A null connection also counts as not enabled here, so it still waits for a
            // connection. It then skips the command and reports success.
            if (config.connection?.enabled != true) {
                repository.awaitConnected()
            }
            val connection = config.connection
            if (connection != null) {
                repository.sendCommand(CommandType.SETTINGS, SettingsPayload(connection, 8))
            }
            settingsState.update { SettingsContent(settings) }
        } catch (e: Exception) {
            Ef.d_2.a.d(e, "Could not save settings")
            settingsState.update { SettingsError(false, false, previous, 4) }
        }
    }

    private suspend fun resetCarSettingsMessage() {
        (capturedValue as SnackbarHostState).showSnackbar(state as String)
        (arg as CarSettingsViewModel).mutableState.update { CarSettingsContent(it.carSettings) }
    }

    /**
     * Saves car settings only when a car id can be found from the selected device's first status.
     * If there is none, it quietly restores the previous settings without showing an error.
     */
    private suspend fun saveCarSettings() {
        val carSettings = arg as CarSettings
        val viewModel = state as CarSettingsViewModel
        val settingsState = viewModel.mutableState
        val previous = viewModel.uiState.value.carSettings
        try {
            settingsState.update { CarSettingsContent(true, false, carSettings) }
            val device = viewModel.repository.selectedDevice.first()
            val carId = if (device != null) {
                viewModel.statusSource.observeStatus(device.address).first()?.config?.carId
            } else {
                null
            }
            // A missing device, status, config or carId all land here. The state goes back to the
            // previous settings as plain content rather than as an error.
            if (carId == null) {
                settingsState.update { CarSettingsContent(previous) }
                return
            }
            // The response, not the submitted settings, is what gets stored. The UI state is then
            // set to the submitted settings.
            val response = viewModel.carClient.service.send(CarSettingsRequest(carId, carSettings, null, 4))
            viewModel.store.storeCarSettings(response)
            settingsState.update { CarSettingsContent(carSettings) }
        } catch (e: Exception) {
            Ef.d_2.a.d(e, "Could not save car settings")
            settingsState.update { CarSettingsError(false, false, previous) }
        }
    }

    // Sends the lines of the app log file, then keeps the channel open until the collector leaves.
    private suspend fun streamLogs(producer: ProducerScope<String>) {
        // Reads the file at filesDir/logs/app.log.
        val logFile = File((arg as Context).filesDir, "logs").resolve("app.log")
        if (!logFile.exists()) {
            // With no file there are no lines to send, but the channel is still kept open until
            // the collector leaves.
            producer.awaitClose { }
            return
        }
        val reader = BufferedReader(InputStreamReader(FileInputStream(logFile), Charsets.UTF_8), 8192)
        try {
            // Reads on the IO dispatcher. send suspends when the collector's buffer is full, so
            // reading keeps pace with the consumer.
            withContext(Dispatchers.IO) {
                reader.lineSequence().forEach { producer.send(it) }
            }
        } catch (e: Throwable) {
            // awaitClose is never reached on failure or cancellation, so the reader is closed here
            // before the exception is rethrown.
            reader.close()
            throw e
        }
        // After the last line, the reader stays open until the channel closes or the collector
        // cancels, and is closed then.
        producer.awaitClose { reader.close() }
    }
}
