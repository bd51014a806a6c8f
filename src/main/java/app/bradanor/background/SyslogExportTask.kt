/*
 * Runs one of four coroutine jobs chosen by kind, casting the untyped constructor fields to
 * whatever that job needs. Kind 0 downloads a device syslog into a gzip file and records a bug
 * report. Kind 1 drives a service's notifications from a device's status and disconnects at the
 * end. Kind 2 re-runs a callable whenever watched tables change and emits each result. Any other
 * kind bumps a version counter, writes a payload and can refresh a cache. Fields that don't match
 * the kind fail at the cast.
 */
package app.bradanor.background

import androidx.work.impl.WorkDatabase_Impl
import app.aaw.DeviceState
import app.bradanor.R
import app.device.BugReport
import app.bradanor.services.StartStopService
import bluetooth.BtDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.CachedData
import storage.StoreWriter
import storage.VersionedStore
import timber.log.Timber
import tracking.TableChangeObserver
import transaction.TransactionContextElement
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class SyslogExportTask(
    private val kind: Int,
    private val state: Any?,
    private val serial: String,
    private val flag: Boolean,
    private val target: Any?,
    private val extra: Any?,
    private val payload: Any?,
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run(receiver: Any?): Any? = when (kind) {
        0 -> exportSyslog()
        1 -> connectDevice()
        2 -> runTransaction(receiver as CoroutineScope)
        else -> countAndNotify(receiver as StoreWriter<Any?>)
    }

    private suspend fun connectDevice() {
        val service = state as StartStopService
        val appSettings = service.primaryFlow.value
        var btDevice = appSettings.findBluetoothDevice(serial)
            ?: BtDevice(serial, serial, serial)
        try {
            // A previous job, if one is given, must finish before any notification is posted.
            val job = payload as Job?
            job?.join()
            if (flag) {
                service.postNotification(
                    service.buildNotification(
                        btDevice.name,
                        service.getString(R.string.searching_your_phone),
                        service.buildStopAction()
                    )
                )
                delay(4_000)
            }
            // Collection lasts until the flow ends or the coroutine is cancelled. Offline posts a
            // notification built without arguments and stops the service, while states other than
            // Offline and Connecting change nothing.
            service.statusFlow(btDevice).collect {
                with(service) {
                    when (it) {
                        DeviceState.Offline -> {
                            postNotification(buildNotification())
                            service.stopSelf()
                        }
                        DeviceState.Connecting -> postNotification(
                            service.buildNotification(
                                btDevice.name,
                                service.getString(R.string.connecting),
                                service.buildStopAction()
                            )
                        )
                        else -> {}
                    }
                }
            }
        } catch (e: CancellationException) {
            // cancellation ends the connection without logging an error
        } catch (e: Exception) {
            Timber.d(e, "Could not start connection for device $serial")
            service.stopSelf()
        } finally {
            // NonCancellable lets the disconnect suspend even after cancellation, so it runs on
            // every exit path.
            withContext(NonCancellable) {
                service.disconnectDevice(btDevice)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runTransaction(scope: CoroutineScope) {
        val db = state as WorkDatabase_Impl
        val collector = target as FlowCollector<Any?>
        val tableNames = extra as Array<String>
        val callable = payload as Callable<Any?>
        // A conflated channel folds a burst of table changes into one pending re-run.
        val observerChannel = Channel<Unit>(Channel.CONFLATED)
        val observer = TableChangeObserver(tableNames, observerChannel)
        // initial signal so the query runs once before any table change
        observerChannel.trySend(Unit)
        // running inside a transaction context is not supported here
        if (scope.coroutineContext[TransactionContextElement] != null) {
            throw ClassCastException()
        }
        // flag picks the transaction executor over the query executor. Each dispatcher is built
        // once and then reused from backingFieldMap under its key.
        val dispatcher = if (flag) {
            db.backingFieldMap.getOrPut("TransactionDispatcher") {
                db.transactionExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        } else {
            db.backingFieldMap.getOrPut("QueryDispatcher") {
                db.queryExecutor.asCoroutineDispatcher()
            } as CoroutineDispatcher
        }
        // With a rendezvous channel, the next query waits until the collector has taken the
        // previous result.
        val resultChannel = Channel<Any?>()
        scope.launch(dispatcher) {
            db.invalidationTracker.addObserver(observer)
            try {
                for (signal in observerChannel) {
                    resultChannel.send(callable.call())
                }
            } finally {
                // Removal also happens when the launched job is cancelled, so the observer does
                // not outlive the loop.
                db.invalidationTracker.removeObserver(observer)
            }
        }
        collector.emitAll(resultChannel)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun countAndNotify(writer: StoreWriter<Any?>) {
        val store = state as VersionedStore<Any?>
        val version = target as Ref.IntRef
        // The caller's IntRef receives the new counter value, so it learns this write's version; a
        // counter at 4 becomes 5, and version.element is 5.
        version.element = store.coordinator.versionHolder.counter.incrementAndGet()
        writer.writeData(payload)
        if (flag) {
            // The cache entry is keyed by the payload's hash, or 0 when the payload is null.
            store.cache.tryUpdate(CachedData(payload?.hashCode() ?: 0, version.element, payload))
        }
    }

    private suspend fun exportSyslog(): BugReport {
        val appSettings = target as AppSettings
        val device = appSettings.deviceRepository.fetchDevice(serial)
        // This serial shadows the constructor's one and comes from the fetched device state. A
        // missing device or missing state throws.
        val serial = device?.deviceState?.serial
            ?: throw IllegalStateException("Device serial is not set")
        val logFile = File(appSettings.context.filesDir, "syslog-$serial.gz")
        // An earlier file for the same serial is deleted before the download.
        if (logFile.exists()) {
            logFile.delete()
        }
        if (!flag) {
            // first suspends until a ConnectedAndOnline state arrives. The download runs inside
            // the predicate, so first returns only after it finishes.
            appSettings.watchDevice(device.address).first {
                if (it is DeviceState.ConnectedAndOnline) {
                    appSettings.downloadSyslog(it, logFile)
                    true
                } else {
                    false
                }
            }
        } else {
            val network = appSettings.networkState.resolveNetwork("10.42.1.1")
                ?: throw IllegalStateException("AA network not connected")
            appSettings.downloadSyslog(network, logFile)
        }
        // Reports under this serial are removed before the new one is added.
        appSettings.bugReportStore.removeByName(serial)
        val bugReport = BugReport(
            id = UUID.randomUUID().toString(),
            tag = serial,
            fileName = logFile.name
        )
        appSettings.bugReportStore.addItem(bugReport)
        return bugReport
    }
}
