/*
 * Defines small single-purpose units of work behind one sealed Runner interface, each taking an
 * input (usually a CoroutineScope) and returning a result. Some build a changed copy of a settings
 * or sync value and return it, others launch coroutines in the given scope, navigate, pair or
 * unpair devices, or register lifecycle observers. Runners keep their dependencies in read-only
 * fields set at construction; shared state lives in passed-in holders such as ValueHolder and the
 * certificate store's current slot.
 */
package smp.session

import android.app.Activity
import android.content.IntentSender
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.G_2
import androidx.lifecycle.K_2
import androidx.lifecycle.j_2
import androidx.lifecycle.q_2
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.z_2
import bluetooth.BluetoothRepository
import channels.NetworkCallbackFlow
import connection.ConnectionData
import connection.ConnectionState
import bluetooth.BtDevice
import bluetooth.Packet
import firmware.FirmwareImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import app.bradanor.home.DeviceScreenState
import app.bradanor.home.MainViewModel
import measurement.MeasurementClient
import navigation.Navigator
import network.NetworkUtils
import app.devicepairing.PairingViewModel
import preferences.AppSettings
import app.device.AutoDownloadFirmware
import app.device.BackendSyncDatabase
import app.device.BackendSyncRequest
import protocol.ProtocolSession
import routes.NavigateOptions
import app.bluetooth.SocketHolder
import state.ValueHolder
import app.obd.CertificateStore
import app.bradanor.ota.UiState
import java.io.BufferedReader
import kotlin.coroutines.coroutineContext

/**
 * Sealed, so every direct implementation lives in this module and package; callers pass the input,
 * typically the scope running the work.
 */
sealed interface Runner<T, R> {
    suspend fun run(input: T): R
}

class BackendSyncRunner(private val request: BackendSyncRequest) : Runner<BackendSyncDatabase, BackendSyncDatabase> {
    override suspend fun run(input: BackendSyncDatabase): BackendSyncDatabase {
        // The result is built with input.copy, leaving other fields as in input, and the request
        // joins the existing syncs.
        return input.copy(syncs = input.syncs + request)
    }
}

class BugReportRunner(private val navigator: Navigator, private val triggerTrouble: ValueHolder<UiState>) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Fills the placeholder with the current bug report id; a null id throws a
        // NullPointerException before any navigation happens.
        val route = "send_bugreport?bugReportId={bugReportId}"
                .replace("{bugReportId}", triggerTrouble.value.bugReportId!!)
        navigator.navigate(route, NavigateOptions(navigator, 3))
    }
}

class UnpairRunner(private val repository: BluetoothRepository, private val selectedDevice: ValueHolder<BtDevice?>) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Requires a selected device; with none, the !! throws before anything is unpaired.
        val device = selectedDevice.value!!
        val address = device.address
        try {
            repository.bluetoothSource.unpair(address)
        } catch (e: Exception) {
            Logger.instance.d(e, "Could not unpair")
        }
        selectedDevice.value = null
    }
}

class MalformedLogsRunner(private val ignoreMalformedData: AutoDownloadFirmware) : Runner<AppSettings, AppSettings> {
    override suspend fun run(input: AppSettings): AppSettings {
        // Only autoDownloadFirmware is replaced, with the value given at construction; every other
        // setting comes from input.
        return input.copy(autoDownloadFirmware = ignoreMalformedData)
    }
}

class ReconnectRunner(private val viewModel: MainViewModel, private val state: ValueHolder<DeviceScreenState>) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Launches in the view model's own scope rather than input, so the reconnect outlives the
        // caller's scope and run returns without waiting; with no device selected nothing happens.
        if (state.value.deviceSelected) viewModel.viewModelScope.launch { viewModel.reconnect() }
    }
}

class SyncWorkRunner(private val viewModel: MainViewModel, private val tag: String) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Every call uses the same unique name, so runs with different tags target one work entry;
        // the second argument decides how an existing entry is handled.
        viewModel.workManager.enqueueUniqueWork(
            "SYNC_WORK",
            2,
            NetworkUtils.syncRequest(tag)
        )
    }
}

class SocketEventsRunner(private val socket: BufferedReader, private val cb: NetworkCallbackFlow) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Runs until the calling coroutine is cancelled or the stream ends; readLine blocks, so
        // cancellation is only seen between lines.
        while (coroutineContext.isActive) {
            val jsonString = socket.readLine()
            if (jsonString == null) break
            // Each line is passed on as a separate payload together with the callback flow.
            NetworkUtils.parsePayload(cb, jsonString)
        }
    }
}

class MeasurementRunner(private val client: MeasurementClient) : Runner<CoroutineScope, Nothing> {
    override suspend fun run(input: CoroutineScope): Nothing {
        throw NullPointerException()
    }
}

class PairCanceled(private val launcher: ActivityResultLauncher<IntentSenderRequest>, private val sender: IntentSender) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Wraps the sender in a request and hands it to the launcher; the outcome arrives through
        // the launcher's registered callback, not through this method.
        launcher.launch(IntentSenderRequest.Builder(sender).build())
    }
}

class PowerButtonRunner(private val viewModel: PairingViewModel, private val activity: Activity) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        viewModel.pair(activity)
    }
}

/**
 * Returns true if the newly launched job was installed in the store's current slot, false if
 * another job got there first.
 */
class JobRunner(private val store: CertificateStore) : Runner<CoroutineScope, Boolean> {
    override suspend fun run(input: CoroutineScope): Boolean {
        // Empties the slot and keeps whatever was there, possibly null, so the new job receives
        // its predecessor through runAfter.
        val previous = store.current.getAndSet(null)
        val current = store.current
        // The job is launched before the install attempt, so it is already running whether or not
        // the slot is won.
        val job = input.launch { store.runAfter(previous) }
        var started = true
        // Only install the new job if no other job took the slot meanwhile
        while (!current.compareAndSet(null, job)) {
            // compareAndSet only fails when the slot is non-null, so this check ends the loop on
            // the first failure; between the getAndSet above and here another caller may have
            // installed its own job.
            if (current.get() != null) {
                started = false
                break
            }
        }
        return started
    }
}

class LifecycleAdd(private val source: G_2, private val observer: j_2) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        source.e(observer)
    }
}

class LifecycleRemove(private val source: G_2, private val observer: K_2) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        source.i(observer)
    }
}

class AddOneTimeLifecycleObserver(private val observer: s_2) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        val lifecycle = observer.a
        // Registers only once the state is at least INITIALIZED; otherwise the whole coroutine
        // context of input is cancelled, which stops sibling work in that scope too.
        if ((lifecycle as z_2).d >= q_2.INITIALIZED) {
            lifecycle.a(observer)
        } else {
            input.coroutineContext.cancel(null)
        }
    }
}

class HigherVersionRunner(private val anotherVersion: ConnectionState) : Runner<ConnectionState, Boolean> {
    override suspend fun run(input: ConnectionState): Boolean {
        val v = input
        // True only when input is ConnectionData whose version does not exceed anotherVersion's: 3
        // against 5 gives true, 6 against 5 gives false, and any other state gives false.
        return !((v !is ConnectionData) || v.version > anotherVersion.version)
    }
}

class SOTANeededRunner(private val firmwareImage: FirmwareImage) : Runner<Packet, Boolean> {
    override suspend fun run(input: Packet): Boolean {
        // Identity comparison, so an equal but separate image instance gives false.
        return input.firmwareImage === firmwareImage
    }
}

class SOTARunner(private val holder: SocketHolder) : Runner<CoroutineScope, Job> {
    override suspend fun run(input: CoroutineScope): Job {
        // Only the writing job is returned; the reading job is a separate child of input, so
        // cancelling the returned job leaves reading running.
        input.launch { holder.startReading() }
        return input.launch { holder.startWriting() }
    }
}

class OneMegabyteWorkerRunner(private val session: ProtocolSession, private val kind: Int) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Kind 0 selects the send loop; any other value, not just 1, selects the receive loop.
        if (kind == 0) {
            session.sendLoop()
        } else {
            session.receiveLoop()
        }
    }
}

class ScanJober(private val session: ProtocolSession) : Runner<CoroutineScope, Unit> {
    override suspend fun run(input: CoroutineScope) {
        // Both loops start as children of input and run concurrently; run returns at once without
        // waiting, and each inner run gets its own child scope as input.
        input.launch { OneMegabyteWorkerRunner(session, 0).run(this) }
        input.launch { OneMegabyteWorkerRunner(session, 1).run(this) }
    }
}
