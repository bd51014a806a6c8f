/*
 * Forwards each upstream value downstream after a side effect chosen by mode. Mode 0 enqueues a
 * log download, and mode 1 factory-resets the device, forgets it and unpairs it. Mode 2 matches
 * devices against stored records, mode 3 only unpairs, and any other mode refreshes SSL. Each mode
 * except 2 casts the value to a single device and throws when it is null.
 */
package app.bradanor.background

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.await
import androidx.work.workDataOf
import app.aaw.MessageType
import app.bradanor.worker.LogDownloadWorker
import bluetooth.BtDevice
import java.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import timber.log.Timber

/** Collector shared by several device flows; [mode] selects the action taken for each value. */
internal class DevicePairingCollector(
    private val downstream: FlowCollector<Any?>,
    private val repository: DeviceController,
    private val mode: Int
) : FlowCollector<Any?> {
    @Suppress("Unchecked_Cast")
    override suspend fun emit(value: Any?) {
        downstream.emit(
            when (mode) {
                0 -> {
                    // A null value throws before any work, so nothing is emitted downstream.
                    val device = value as BtDevice? ?: error("Device is null")
                    val workManager = repository.workManager
                    // The device address becomes the "deviceId" input, and the result is kept at
                    // least ten minutes. The request runs expedited, falling back to normal work
                    // when the expedited quota is exhausted.
                    val request = OneTimeWorkRequestBuilder<LogDownloadWorker>()
                        .setInputData(workDataOf("deviceId" to device.address))
                        .keepResultsForAtLeast(Duration.ofMinutes(10L))
                        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        .build()
                    // A fixed unique name with REPLACE means a new request cancels any pending
                    // download, whichever device it was for.
                    workManager.enqueueUniqueWork("LOG_DOWNLOAD_WORK", ExistingWorkPolicy.REPLACE, request)
                        .await()
                }
                1 -> {
                    val device = value as BtDevice? ?: error("No device selected")
                    // The reset request is sent before the stored record and the bond are removed.
                    repository.aaclient(device.address).handleRequest(MessageType.FACTORY_RESET_REQUEST, null)
                    repository.repository.removeDevice(device.address)
                    // Unpair failures are only logged, so the step still completes and emits Unit.
                    try {
                        repository.bluetoothSource.removeBond(device.address)
                    } catch (e: Exception) {
                        Timber.d(e, "Could not unpair")
                    }
                    delay(3000L)
                    Unit
                }
                2 -> {
                    // Pairs each device with its first stored record of the same address, or with
                    // null; two devices with one known give [(d1, record), (d2, null)]. first()
                    // reads only the store's current value.
                    val devices = value as List<BtDevice>
                    val knownDevices = repository.repository.deviceStore.first()
                    devices.map { device ->
                        device to knownDevices.firstOrNull { it.address == device.address }
                    }
                }
                3 -> {
                    val device = value as BtDevice? ?: error("No device selected")
                    try {
                        repository.bluetoothSource.removeBond(device.address)
                    } catch (e: Exception) {
                        Timber.d(e, "Could not unpair")
                    }
                    delay(3000L)
                    Unit
                }

                else -> {
                    val device = value as BtDevice? ?: error("No device selected")
                    repository.updateSslIfNeeded(device)
                    Unit
                }
            }
        )
    }
}
