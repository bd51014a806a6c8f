/*
 * Turns Android's callback-based profile proxy connection into one coroutine result: on connect,
 * it stores the proxy in the shared ref, keeps the qualifying connected devices, closes the proxy
 * through BluetoothDeviceManager, and then resumes the waiting continuation with that list.
 */
package app.bradanor.background

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

@SuppressLint("MissingPermission")
internal class ProfileConnectionListener(
    private val profileRef: Ref.ObjectRef<BluetoothProfile>,
    private val continuation: Continuation<List<BluetoothDevice>>,
    private val owner: BluetoothDeviceManager,
) : BluetoothProfile.ServiceListener {
    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        // The proxy is stored first because closeProfileProxy reads it from this same ref.
        profileRef.element = proxy
        // Only devices with a name that does not match the device name pattern are reported
        val devices = if (proxy != null) {
            proxy.connectedDevices?.filter { device ->
                val deviceName = device.name
                deviceName != null && !AppSettings.deviceNamePattern.matcher(deviceName).matches()
            } ?: emptyList()
        } else {
            emptyList()
        }
        BluetoothDeviceManager.closeProfileProxy(profileRef, owner)
        continuation.resume(devices)
    }

    /**
     * The continuation is resumed only from onServiceConnected.
     */
    override fun onServiceDisconnected(profile: Int) {
    }
}
