package app.bradanor.broadcastreceiver

import B2.c_2
import Ef.d_2
import af.a_2
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Build
import app.bradanor.services.AutoStandbyService
import app.bradanor.services.StartStopService
import app.bradanor.background.DeviceController
import app.bradanor.background.DispatchLambda
import h8.u0_2
import app.device.Device
import receiver.BroadcastReceiverBase
import receiver.ReceiverInjector
import standby.CollectionUtils

class BootstrapBroadcastReceiver : BroadcastReceiverBase(), a_2 {
    override fun a(): c_2 = u0_2.v()

    private val settingsRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReceiverInjector(this, 0))

    override suspend fun handleIntent(context: Context, intent: Intent) {
        // No specific action is required. Any non-null action goes on to the device lookup.
        if (intent.action == null) return
        // The !! makes a broadcast without a device extra throw here instead of being ignored.
        val device = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            io.channel.plugin.android.feature.lounge.a_2.g(intent)!!
        } else {
            intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
        }) as BluetoothDevice
        // A missing state defaults to -1 and matches no branch, as do intermediate states, so
        // those broadcasts do nothing.
        when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                d_2.a.a("Received HFP disconnected broadcast for %s", device.address)
                startStopAfterHfp(context, (settingsRepository.value as DeviceController).getDevice(device.address), true)
            }
            BluetoothProfile.STATE_CONNECTED -> {
                d_2.a.a("Received HFP connected broadcast for %s", device.address)
                startStopAfterHfp(context, (settingsRepository.value as DeviceController).getDevice(device.address), false)
            }
        }
    }

    /**
     * stop is true on disconnect. An unknown device, or one without config, is ignored. When
     * autoStandby and startStop are both true, only the auto-standby branch runs.
     */
    private fun startStopAfterHfp(context: Context, device: Device?, stop: Boolean) {
        val config = device?.deviceState?.config ?: return
        val deviceId = device.address
        if (config.autoStandby == true) {
            if (stop) {
                d_2.a.a("Stopping auto-standby service for %s", deviceId)
                CollectionUtils.stopAutoStandby(context, deviceId)
            } else {
                d_2.a.a("Starting auto-standby service for %s", deviceId)
                // AutoStandbyService reads the address from "macAddress", while StartStopService
                // below reads it from "deviceId".
                context.startForegroundService(
                    android.content.Intent(context, AutoStandbyService::class.java).apply {
                        this.action = "START"
                        this.putExtra("macAddress", deviceId)
                    }
                )
            }
        } else if (config.startStop == true) {
            if (stop) {
                d_2.a.a("Stopping start / stop service for %s", deviceId)
                // Even a STOP request starts a foreground service, so the service must still call
                // startForeground promptly.
                context.startForegroundService(
                    android.content.Intent(context, StartStopService::class.java).apply {
                        this.action = "STOP"
                        this.putExtra("deviceId", deviceId)
                    }
                )
            } else {
                d_2.a.a("Starting start / stop service for %s", deviceId)
                DispatchLambda.startService(context, deviceId, false)
            }
        }
    }
}
