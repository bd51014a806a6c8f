/*
 * Reacts to ACL-connected broadcasts and queues one DeviceSyncWorker, with the device address as
 * "deviceId". It first filters out devices that are unnamed, unbonded, not matching
 * AAWDeviceManager.DEVICE_REGEX, or seen within the last 10 seconds. The debounce uses
 * lastEventTimes, which all receiver instances share.
 */
package app.bradanor.broadcastreceiver

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import androidx.work.workDataOf
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.getObjectExtra
import app.bradanor.worker.DeviceSyncWorker
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import javax.inject.Inject
import timber.log.Timber

/**
 * Syncs with a device as soon as its Bluetooth connection comes up.
 */
@AndroidEntryPoint(CoroutineBroadcastReceiver::class)
class DeviceConnectedBroadcastReceiver : Hilt_DeviceConnectedBroadcastReceiver() {
    @Inject
    lateinit var workManager: WorkManager

    override suspend fun onAsyncReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_ACL_CONNECTED) return

        // On Android 12 and later, reading the device's name and bond state needs
        // BLUETOOTH_CONNECT, so the receiver stops early without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            Timber.w("BLUETOOTH_CONNECT permission not granted")
            return
        }

        val device = intent.getObjectExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: run {
            Timber.w("Bluetooth device not set in Intent")
            return
        }

        val deviceName = device.name
        if (deviceName == null) {
            Timber.d("Device [%s] name is null, ignoring", device.address)
            return
        }
        // Names outside DEVICE_REGEX belong to other Bluetooth devices and are skipped before any
        // work is queued.
        if (!AAWDeviceManager.DEVICE_REGEX.matcher(deviceName).matches()) {
            Timber.d("Device [%s] is not an BradaNor device, ignoring", device.address)
            return
        }
        if (device.bondState != BluetoothDevice.BOND_BONDED) {
            Timber.d("Device [%s] is not bonded, ignoring", device.address)
            return
        }

        // Ignore repeated connection events for the same device within 10 seconds
        val currentTriggerTime = Instant.now().epochSecond
        val prevTriggerTime: Long? = lastEventTimes[device.address]
        // A first event has no entry, so now minus 0 passes. After an event at 1000 s, one at 1007
        // gives 7 and is dropped without updating the entry; one at 1010 gives 10 and proceeds.
        if ((currentTriggerTime - (prevTriggerTime ?: 0L)) < 10) {
            Timber.d("Received multiple connection events for device %s, ignoring", device.address)
            return
        }
        lastEventTimes[device.address] = currentTriggerTime

        // The address is passed as input data under the key "deviceId".
        val request = OneTimeWorkRequestBuilder<DeviceSyncWorker>()
            .setInputData(workDataOf("deviceId" to device.address))
            .build()
        // KEEP drops this request while a device sync is queued or running.
        workManager.enqueueUniqueWork(DEVICE_SYNC_WORK, ExistingWorkPolicy.KEEP, request).await()
    }

    companion object {
        /**
         * Not AAWDeviceManager.SYNC_WORK, which the backend sync started during the device sync
         * uses.
         */
        const val DEVICE_SYNC_WORK = "DEVICE_SYNC_WORK"

        /**
         * Lives in the companion, so it persists across receiver instances for the life of the
         * process; keys are device addresses and values are epoch seconds.
         */
        val lastEventTimes: LinkedHashMap<String?, Long?> = LinkedHashMap()
    }
}
