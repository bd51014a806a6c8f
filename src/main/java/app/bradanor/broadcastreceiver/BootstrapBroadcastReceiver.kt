package app.bradanor.broadcastreceiver

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.Database.Device
import app.bradanor.services.AAService
import app.bradanor.util.getObjectExtra
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Starts and stops the connection of a device in start / stop mode when the phone's hands-free
 * connection to the device's bootstrap device (the car) comes up or goes down.
 */
@AndroidEntryPoint(CoroutineBroadcastReceiver::class)
class BootstrapBroadcastReceiver : Hilt_BootstrapBroadcastReceiver() {
    @Inject
    lateinit var aawDeviceManager: AAWDeviceManager

    override suspend fun onAsyncReceive(context: Context, intent: Intent) {
        // No specific action is required. Any non-null action goes on to the device lookup.
        if (intent.action == null) return
        // The !! makes a broadcast without a device extra throw here instead of being ignored.
        val device = intent.getObjectExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
        // A missing state defaults to -1 and matches no branch, as do intermediate states, so
        // those broadcasts do nothing.
        when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                Timber.d("Received HFP disconnected broadcast for %s", device.address)
                startStopAfterHfp(context, aawDeviceManager.getDeviceByBootstrapDevice(device.address).first(), true)
            }
            BluetoothProfile.STATE_CONNECTED -> {
                Timber.d("Received HFP connected broadcast for %s", device.address)
                startStopAfterHfp(context, aawDeviceManager.getDeviceByBootstrapDevice(device.address).first(), false)
            }
        }
    }

    /**
     * stop is true on disconnect. Without a device in start / stop mode for this bootstrap device,
     * nothing happens.
     */
    private fun startStopAfterHfp(context: Context, device: Device?, stop: Boolean) {
        val deviceId = device?.address ?: return
        if (stop) {
            Timber.d("Stopping start / stop service for %s", deviceId)
            AAService.stop(context, deviceId, false)
        } else {
            Timber.d("Starting start / stop service for %s", deviceId)
            AAService.start(context, deviceId, false)
        }
    }
}
