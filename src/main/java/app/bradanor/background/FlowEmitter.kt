/*
 * Converts each untyped upstream value into the typed value a downstream collector expects, with
 * one fixed conversion picked by the integer stage. The conversions filter and map Bluetooth
 * device lists, read state extras from broadcast intents, project fields of settings and database
 * objects, turn WorkManager records into progress values, and unwrap state wrappers. The stage is
 * set once at construction and each emit call handles one value, so no state carries over between
 * calls. The input casts are unchecked, so a stage paired with the wrong upstream type fails at
 * that cast or later, where the downstream code uses the result.
 */
package app.bradanor.background

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import androidx.datastore.preferences.core.Preferences
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import app.bradanor.util.State
import app.bradanor.util.WorkProgress
import app.device.AppSettings
import app.device.BugReportDatabase
import app.device.DeviceDatabase
import app.download.ProgressStatus
import bluetooth.BtDevice
import bluetooth.DownloadStatus
import bluetooth.ObdStatus
import bluetooth.Packet
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

// Transforms each upstream value according to [stage] and forwards the result downstream.
class FlowEmitter<T>(private val downstream: FlowCollector<T>, private val stage: Int) : FlowCollector<Any?> {

    /**
     * Fixes the stage at 19, the preferences-reading branch.
     */
    constructor(downstream: FlowCollector<T>, dataStore: d9.F_2) : this(downstream, 19)

    /**
     * Any stage outside 0 to 21 falls to the else branch, which forwards non-null values unchanged
     * and drops null.
     */
    override suspend fun emit(value: Any?) {
        when(stage) {
            // The matcher's matches() must cover the whole name. DUMMY is always appended, so the
            // result is never empty: [A, B] where only B matches gives [B, DUMMY].
            0 -> downstream.emit(((value as List<BtDevice>).filter {
                AppData.bradanorSsidPattern.matcher(it.name).matches()} +
                BtDevice.DUMMY) as T)
            1 -> downstream.emit((value as List<BtDevice>).filter {
                AppData.obdSsidPattern.matcher(it.name).matches()} as T)
            // Only the first WorkInfo counts, and an empty list emits null. A running or finished
            // record whose "status" key is missing emits null, and an unknown status name makes
            // valueOf throw IllegalArgumentException. The second WorkProgress argument is the Data
            // key count, so status plus one other key gives 2.
            2 -> downstream.emit((value as List<WorkInfo>).firstOrNull()?.let { workInfoData ->
                when (workInfoData.state) {
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.ENQUEUED ->
                        WorkProgress(ProgressStatus.DOWNLOADING, 0)
                    WorkInfo.State.RUNNING ->
                        workInfoData.progress.getString("status")?.let {
                            WorkProgress(ProgressStatus.valueOf(it),
                                workInfoData.progress.size()) }
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED -> {
                        workInfoData.outputData.getString("status")?.let {
                            WorkProgress(ProgressStatus.valueOf(it),
                                workInfoData.outputData.size()) }
                    }
                }
            } as T)
            // A missing extra defaults to -1, which never equals the enabled constant, so the
            // result is false.
            3 -> downstream.emit(((value as Intent).getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) ==
                    WifiManager.WIFI_STATE_ENABLED) as T)
            // Devices lacking an address or name are dropped. On API 30 and above the alias is the
            // display name, falling back to the name when the alias is null.
            4 -> downstream.emit((value as List<BluetoothDevice>).mapNotNull { device ->
                val address = device.address
                val name = device.name
                if(address != null && name != null)
                    BtDevice(address,
                        name,
                        (if(Build.VERSION.SDK_INT >= 30) device.alias else null) ?: name
                    )
                else null }.sortedWith(BtDeviceComparator()) as T)
            // This is the complement of stage 0, without the appended DUMMY.
            5 -> downstream.emit((value as List<BtDevice>).filter {
                !AppData.bradanorSsidPattern.matcher(it.name).matches()} as T)
            // A missing extra defaults to ERROR, so the result is false rather than a crash.
            6 -> downstream.emit(((value as Intent).getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) ==
                    BluetoothAdapter.STATE_ON) as T)
            7 -> downstream.emit((value as BugReportDatabase).bugReports as T)
            8 -> downstream.emit((value as DeviceDatabase).devices as T)
            // A null device emits null instead of throwing.
            9 -> downstream.emit((value as BtDevice?)?.address as T)
            10 -> downstream.emit((value as AppSettings).deviceSpecificSettings as T)
            // Blocked or enqueued work emits the tag-derived pending status with 0. Running and
            // finished work parse "status" into DownloadStatus, as in stage 2. If both worker tags
            // are present, the first one found in the set's iteration order wins.
            11 -> downstream.emit((value as List<WorkInfo>).firstOrNull()?.run {
                // A worker tag among the tags picks the pending status; if none matches, null is
                // emitted.
                tags.firstNotNullOfOrNull { tag ->
                    when (tag) {
                        "app.bradanor.worker.OTAUpdateWorker" -> DownloadStatus.UPDATE_PENDING
                        "app.bradanor.worker.OTADownloadWorker" -> DownloadStatus.DOWNLOAD_PENDING
                        else -> null
                    } }?.let { contract ->
                        when (state) {
                            WorkInfo.State.BLOCKED,
                            WorkInfo.State.ENQUEUED -> WorkProgress(contract, 0)
                            WorkInfo.State.RUNNING ->
                                progress.getString("status")?.let {
                                    WorkProgress(DownloadStatus.valueOf(it),
                                        progress.size()) }
                            WorkInfo.State.SUCCEEDED,
                            WorkInfo.State.FAILED,
                            WorkInfo.State.CANCELLED -> {
                                outputData.getString("status")?.let {
                                    WorkProgress(DownloadStatus.valueOf(it),
                                        outputData.size()) }
                            }
                        } }
                } as T)
            // This branch works like stage 11 for the OBD worker alone, with ObdStatus values. A
            // first record without that tag, or an empty list, emits null.
            12 -> downstream.emit((value as List<WorkInfo>).firstOrNull()?.run {
                // Matches when the worker's tag is among the tags, in any order.
                if ("app.bradanor.worker.ObdUpdateWorker" in tags)
                    when (state) {
                        WorkInfo.State.BLOCKED,
                        WorkInfo.State.ENQUEUED -> WorkProgress(ObdStatus.UPDATE_PENDING, 0)
                        WorkInfo.State.RUNNING ->
                            progress.getString("status")?.let {
                                WorkProgress(ObdStatus.valueOf(it),
                                    progress.size()) }
                        WorkInfo.State.SUCCEEDED,
                        WorkInfo.State.FAILED,
                        WorkInfo.State.CANCELLED -> {
                            outputData.getString("status")?.let {
                                WorkProgress(ObdStatus.valueOf(it),
                                    outputData.size()) }
                        }
                    }
                else null
            } as T)
            // Order and duplicates are kept, one address per device.
            13 -> downstream.emit((value as List<BtDevice>).map { it.address } as T)
            // A missing bond-state extra emits -1.
            14 -> downstream.emit((value as Intent).getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1) as T)
            // Only Loading values are dropped here. Error values, Data values and null are
            // forwarded as they are.
            15 -> if (value !is State.Loading<*>) downstream.emit(value as T)
            16 -> downstream.emit((value as State<*>).run {
                // An Error value rethrows its exception, which ends collection. A Loading value
                // reaches the Data cast and throws ClassCastException.
                if (this is State.Error<*>) throw exception
                else (this as State.Data<*>).value
            } as T)
            // Every value, null included, is wrapped, so downstream always receives a Data state.
            17 -> downstream.emit(State.Data(value) as T)
            // One case rethrows its field and one emits its field. The remaining two raise
            // IllegalStateException through error().
            18 -> downstream.emit(when (val state = value as c2.Q_2<*>) {
                is c2.K_2 -> throw state.b
                is c2.d_2 -> state.b
                is c2.I_2,
                is c2.U_2 -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            } as T)
            // The preference read yields null when the key is absent, and that null is passed on
            // to the conversion call unchanged.
            19 -> downstream.emit(d9.u_2((value as Preferences)
                .run { get(d9.s_2.c) } as String?) as T)
            // Only the first progress entry is used, and Data.EMPTY is used when there is none.
            // Tags are copied into a new HashSet.
            20 -> downstream.emit((value as List<WorkSpec.WorkInfoPojo>).map { workSpec ->
                val inputData = if (workSpec.progress.isNotEmpty()) workSpec.progress[0] else Data.EMPTY
                    val setId = UUID.fromString(workSpec.id)
                    val state = workSpec.state
                    val tags = HashSet(workSpec.tags)
                    val progress = inputData
                    val periodicityInfo: WorkInfo.PeriodicityInfo? =
                        if (workSpec.intervalDuration != 0L)
                            WorkInfo.PeriodicityInfo(
                                workSpec.intervalDuration,
                                workSpec.flexDuration,
                            )
                        else
                            null
                    val nextScheduledTimeMillis: Long
                    // The next run time is computed only for enqueued work, which counts as a
                    // rerun once at least one attempt has run. Every other state gets
                    // Long.MAX_VALUE.
                    nextScheduledTimeMillis = if (state == WorkInfo.State.ENQUEUED) {
                        val isRerun = state == WorkInfo.State.ENQUEUED && workSpec.runAttemptCount > 0
                        WorkSpec.calculateNextRunTime(
                            isRerun,
                            workSpec.runAttemptCount,
                            workSpec.backoffPolicy,
                            workSpec.backoffDelayDuration,
                            workSpec.lastEnqueueTime,
                            workSpec.periodCount,
                            workSpec.intervalDuration != 0L,
                            workSpec.initialDelay,
                            workSpec.flexDuration,
                            workSpec.intervalDuration,
                            workSpec.nextScheduleTimeOverride
                        )
                    } else {
                        Long.MAX_VALUE
                    }
                    WorkInfo(
                        setId,
                        state,
                        tags,
                        workSpec.output,
                        progress,
                        workSpec.runAttemptCount,
                        workSpec.generation,
                        workSpec.constraints,
                        workSpec.initialDelay,
                        periodicityInfo,
                        nextScheduledTimeMillis,
                        workSpec.stopReason
                    )
                } as T)
            // Only the packet's payload is forwarded downstream.
            21 -> downstream.emit((value as Packet).payload as T)
            else -> if (value != null) downstream.emit(value as T)
        }
    }
}
