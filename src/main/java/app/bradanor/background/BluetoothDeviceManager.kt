/*
 * Exposes the system Bluetooth service as flows of bonded device addresses and adapter on/off
 * state. It also offers a one-shot check for whether an address is connected on the headset
 * profile, and an unpair call. pairingStateChanges re-reads the bonded set on each bond, name or
 * adapter-state broadcast, and hasPairedDevices is derived from it. isConnected suspends until the
 * headset profile proxy is delivered, checks its connected devices, and always releases the proxy
 * in a finally block.
 */
package app.bradanor.background

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.bradanor.flow.broadcastFlow
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine

class BluetoothDeviceManager(private val context: Context) {

    private val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Broadcasts serve only as triggers: the bonded set is re-read each time and reduced to sorted
     * addresses, so bonded devices "B…" and "A…" emit ["A…", "B…"]. A name change re-emits the
     * same list because names are dropped.
     */
    val pairingStateChanges: Flow<List<String>> = IntentFilter().run {
        addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        addAction(BluetoothDevice.ACTION_NAME_CHANGED)
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.broadcastFlow(this)
            .map { getBondedDevices() }
            .onStart { emit(getBondedDevices()) }
            .map { devices -> devices.sortedBy { it.address } }
            .map { devices -> devices.map { it.address } }
    }

    /**
     * True as soon as at least one bonded address is present.
     */
    val hasPairedDevices: Flow<Boolean> = pairingStateChanges.map { it.isNotEmpty() }

    /**
     * Only STATE_ON maps to true, so transitional states such as turning on or off emit false, as
     * does a missing extra, which reads as ERROR.
     */
    val adapterStateChanges: Flow<Boolean> = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).run {
        context.broadcastFlow(this)
            .map { intent ->
                intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON
            }
            .onStart { emit(bluetoothManager.adapter?.isEnabled == true) }
    }

    // removeBond is a hidden API, so it is called through reflection.
    fun removeBond(address: String) {
        val remoteDevice = bluetoothManager.adapter.getRemoteDevice(address)
        remoteDevice
            .javaClass
            .getMethod("removeBond")
            .invoke(remoteDevice)
    }

    /**
     * On Android 12 and later without BLUETOOTH_CONNECT, this returns an empty list instead of
     * touching the adapter, so the flows above report no paired devices. orEmpty turns a null
     * bonded set into an empty list.
     */
    @SuppressLint("MissingPermission")
    fun getBondedDevices(): List<BluetoothDevice> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            emptyList()
        } else {
            bluetoothManager.adapter.bondedDevices.orEmpty().toList()
        }

    @SuppressLint("MissingPermission")
    suspend fun isConnected(address: String): Boolean = coroutineScope {
        // Holds the proxy once delivered so that the finally block can release it whether the
        // check completes or the coroutine is cancelled.
        var headsetProxy: BluetoothProfile? = null

        // Releases the headset profile proxy; failures while closing are ignored.
        fun closeProxy() {
            try {
                if (headsetProxy != null) {
                    bluetoothManager.adapter?.closeProfileProxy(BluetoothProfile.HEADSET, headsetProxy)
                    headsetProxy = null
                }
            } catch (e: Exception) {
            }
        }

        try {
            // Resumes with the proxy from the listener, or with null straight away when
            // getProfileProxy returns false or the adapter is null.
            headsetProxy = suspendCancellableCoroutine<BluetoothProfile?> { continuation ->
                val listener = object : BluetoothProfile.ServiceListener {
                    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile) {
                        // If the caller was cancelled before the callback arrived, nothing else
                        // owns this proxy, so it is closed here.
                        if (continuation.isActive) {
                            continuation.resume(proxy)
                        } else {
                            try {
                                bluetoothManager.adapter?.closeProfileProxy(BluetoothProfile.HEADSET, proxy)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    override fun onServiceDisconnected(profile: Int) {}
                }
                if (bluetoothManager.adapter?.getProfileProxy(context, listener, BluetoothProfile.HEADSET) != true) {
                    continuation.resume(null)
                }
            }
            // A null proxy yields an empty list and therefore false.
            headsetProxy?.connectedDevices.orEmpty().any { it.address == address }
        } finally {
            closeProxy()
        }
    }

}
