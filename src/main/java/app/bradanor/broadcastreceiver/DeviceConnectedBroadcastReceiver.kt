package app.bradanor.broadcastreceiver

import B2.c_2
import Ef.d_2
import af.a_2
import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import app.bradanor.background.DeviceSearchCanceller
import app.bradanor.background.ProfileConnectionListener
import g4.H_2
import h8.u0_2
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import receiver.BroadcastReceiverBase
import receiver.ReceiverInjector
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceRepository
import standby.CollectionUtils
import sync.SyncWorkRequests
import v1.k

class DeviceConnectedBroadcastReceiver : BroadcastReceiverBase(), a_2 {
    override fun a(): c_2 = u0_2.v()

    private val workScheduler = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReceiverInjector(this, 1))
    private val deviceRepository = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReceiverInjector(this, 2))
    private val headsetManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReceiverInjector(this, 3))
    private val connectionStateProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ReceiverInjector(this, 4))

    override suspend fun handleIntent(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_ACL_CONNECTED) return

        // From S onward, reading the name and bond state needs BLUETOOTH_CONNECT, so without it
        // the broadcast is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            F1.b_2.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
        ) {
            d_2.a.c("BLUETOOTH_CONNECT permission not granted")
            return
        }

        val device = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            io.channel.plugin.android.feature.lounge.a_2.g(intent)
        } else {
            intent.getParcelableExtra<BluetoothDevice>(
                BluetoothDevice.EXTRA_DEVICE,
            )
        }) as BluetoothDevice? ?: run {
            d_2.a.c("Bluetooth device not set in Intent")
            return
        }

        val deviceName = device.name
        // The name can be null, for example before it has been resolved. Such devices are skipped
        // rather than matched.
        if (deviceName == null) {
            d_2.a.a("Device [%s] name is null, ignoring", device.address)
            return
        }
        // matches() requires the whole name to fit the pattern, not just a prefix.
        if (DeviceController.deviceNamePattern.matcher(deviceName).matches()) {
            if (device.bondState == BluetoothDevice.BOND_BONDED) {
                // This takes the current stored value. A device with no saved config skips the
                // standby and unpair checks but still reaches the sync step.
                val savedDevice = (deviceRepository.value as DeviceRepository).observeDevice(device.address).first()
                val deviceState = savedDevice?.deviceState
                val config = deviceState?.config

                if (config != null) {
                    if (config.autoStandby == true) {
                        val manager = headsetManager.value as BluetoothDeviceManager
                        // This suspends until the profile listener resumes with the connected
                        // headset devices. Cancelling runs DeviceSearchCanceller with the proxy
                        // captured so far.
                        val connectedDevices = suspendCancellableCoroutine<List<BluetoothDevice>> { continuation ->
                            val proxyHolder = Ref.ObjectRef<BluetoothProfile>()
                            continuation.invokeOnCancellation(DeviceSearchCanceller(proxyHolder, manager))
                            // The isCompleted check prevents a second resume, which would throw.
                            // The failure propagates out of handleIntent.
                            if (!manager.bluetoothManager.adapter.getProfileProxy(
                                    manager.context,
                                    ProfileConnectionListener(proxyHolder, continuation, manager),
                                    BluetoothProfile.HEADSET,
                                ) && !continuation.isCompleted
                            ) {
                                continuation.resumeWith(Result.failure(RuntimeException("Could not get headset profile proxy")))
                            }
                        }
                        // A null bootstrapAddress or an empty device list matches nothing, so
                        // auto-standby is stopped.
                        if (!connectedDevices.any { it.address == config.bootstrapAddress }) {
                            d_2.a.a("Hands-free not connected for device [%s], stopping connection", device.address)
                            CollectionUtils.stopAutoStandby(context, device.address)
                            return
                        }
                    }
                    val settings = (connectionStateProvider.value as AppSettingsRepository).appSettings.first()
                    // deviceState is non-null here because config came from it. The bond removed
                    // is the bootstrap address, not the connecting device.
                    if (settings.deviceSpecificSettings.get(deviceState.deviceId)?.unpairOnConnect == true) {
                        val bootstrapAddress = config.bootstrapAddress
                        if (!bootstrapAddress.isNullOrEmpty()) {
                            (headsetManager.value as BluetoothDeviceManager).removeBond(bootstrapAddress)
                        }
                    }
                }
                // Ignore repeated connection events for the same device within 10 seconds
                val currentTriggerTime = Instant.now().epochSecond
                val prevTriggerTime: Long? = lastEventTimes.get(device.address)
                // A first event uses 0 as the previous time, so it always passes. Example:
                // previous 1000, now 1005 gives 5 < 10, so it is ignored, while 1010 is accepted.
                if ((currentTriggerTime - (prevTriggerTime ?: 0L)) < 10) {
                    d_2.a.a("Received multiple connection events for device %s, ignoring", device.address)
                    return
                }
                // The time is stored only for accepted events, so ignored events never extend the
                // 10-second window.
                lastEventTimes.put(device.address, currentTriggerTime)
                val operation = (workScheduler.value as H_2).c("SYNC_WORK", 2, SyncWorkRequests.forDevice(device.address))
                ef.c_2.f(operation.a as k)
            } else {
                d_2.a.a("Device [%s] is not bonded, ignoring", device.address)
            }
        } else {
            d_2.a.a("Device [%s] is not an BradaNor device, ignoring", device.address)
        }
    }

    companion object {
        /**
         * The map is shared by every receiver instance and lasts for the process. Entries are
         * never removed, and access is unsynchronized.
         */
        val lastEventTimes: LinkedHashMap<String?, Long?> = LinkedHashMap()
    }
}
