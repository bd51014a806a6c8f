package app.bradanor.manager

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.Context
import android.content.IntentFilter
import android.content.IntentSender
import android.os.Build
import app.bradanor.model.BTDevice
import app.bradanor.util.isBluetoothConnectPermissionGranted
import app.bradanor.util.observeReceiver
import app.bradanor.util.removeBond
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

@Singleton
class BTDeviceManager @Inject constructor(@ApplicationContext private val context: Context) {
    private val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Without the connect permission the list is empty instead of querying the adapter.
     */
    private fun getBondedDevices(): Collection<BluetoothDevice>? =
        if (context.isBluetoothConnectPermissionGranted) bluetoothManager.adapter.bondedDevices
        else emptyList()

    val allDevices = context.observeReceiver(IntentFilter().apply {
        addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // A rename can change the sort order, so it refreshes the list too.
        addAction(BluetoothDevice.ACTION_NAME_CHANGED)
        addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
    })
        // we don't use the intent, we just want an updated list of devices
        .map { getBondedDevices() }
        // get an initial list of devices
        .onStart { emit(getBondedDevices()) }
        // sometimes it's null, just ignore that case
        .filterNotNull()
        .map { devices ->
            devices.mapNotNull { device ->
                val address = device.address
                val name = device.name
                // Both fields are required by BTDevice, so devices without an address or name yet
                // are dropped.
                if (address == null || name == null) null
                else BTDevice(
                    address = address,
                    name = name,
                    alias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) device.alias ?: name
                    else name
                )
            }.sortedBy { it.alias }
        }

    /**
     * Matching is on the name, not the alias, so a renamed AAW device is still filtered out.
     */
    val otherDevices = allDevices
        // filter out AAW devices
        .map { devices -> devices.filterNot { AAWDeviceManager.DEVICE_REGEX.matcher(it.name).matches() } }

    /**
     * A missing extra reads as ERROR, and turning-on or turning-off states count as disabled.
     * onStart supplies the current state before any broadcast.
     */
    val enabled: Flow<Boolean> =
        context.observeReceiver(IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            .map { it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON }
            .onStart { emit(bluetoothManager.adapter.isEnabled) }

    /**
     * Ask the user to choose an AAW device whose name matches the device pattern. Returns the
     * sender that launches the system chooser.
     */
    suspend fun findDevice(activity: Activity): IntentSender = suspendCancellableCoroutine { continuation ->
        // enable Bluetooth
        bluetoothManager.adapter.enable()

        // ask the system what devices we might want to use
        val manager = activity.getSystemService(CompanionDeviceManager::class.java)!!
        // The chooser lists only names matching the same regex that otherDevices excludes.
        val request = AssociationRequest.Builder()
            .addDeviceFilter(
                BluetoothDeviceFilter.Builder()
                    .setNamePattern(AAWDeviceManager.DEVICE_REGEX)
                    .build()
            )
            .build()

        manager.associate(
            /* request = */ request,
            /* callback = */ object : CompanionDeviceManager.Callback() {
                override fun onDeviceFound(result: IntentSender) {
                    // The callback can fire after the coroutine was cancelled or already resumed,
                    // and resuming twice throws.
                    if (continuation.isActive)
                        continuation.resume(
                            value = result,
                            // nothing to undo on cancellation
                            onCancellation = { _ -> },
                        )
                }

                override fun onFailure(error: CharSequence?) {
                    if (continuation.isActive)
                        // A failure reaches the caller as a CancellationException carrying the
                        // system's message.
                        continuation.cancel(
                            cause = CancellationException(error.toString()),
                        )
                }
            },
            /* handler = */ null
        )
    }

    /**
     * Initiate Bluetooth pairing, and wait for it to complete
     */
    suspend fun pairDevice(address: String): BluetoothDevice = coroutineScope {
        val device = bluetoothManager.adapter.getRemoteDevice(address)

        // An already bonded device gets no new bond broadcast, so waiting here would only time
        // out.
        if (device.bondState == BluetoothDevice.BOND_BONDED) return@coroutineScope device

        // set up a listener for a successful pairing
        val result = async {
            // The listener starts before createBond so the bond broadcast cannot be missed. If no
            // BOND_BONDED arrives within 15 s, await below rethrows the timeout.
            withTimeout(15_000L) {
                waitForPairing(address)
            }
        }

        // give the background listener a moment to start
        delay(1_000L)

        // after a successful call to createBond, the result will be delivered through a
        // ACTION_BOND_STATE_CHANGED broadcast, which the background task is listening for
        check(device.createBond()) {
            "Could not create bond to $address"
        }

        return@coroutineScope result.await()
    }

    /**
     * Wait for ACTION_BOND_STATE_CHANGED. The next BOND_BONDED event for [address] will be
     * returned.
     */
    suspend fun waitForPairing(address: String): BluetoothDevice =
        context.observeReceiver(IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            .mapNotNull {
                // -1 is not a bond state, so an intent without the extra never matches.
                val state = it.extras!!.getInt(BluetoothDevice.EXTRA_BOND_STATE, -1)

                val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)!!
                else
                    it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!

                // Bond changes for other devices and intermediate states such as BOND_BONDING are
                // skipped, so first() keeps listening until this address is bonded.
                if (address == device.address && state == BluetoothDevice.BOND_BONDED) device
                else null
            }
            .first()

    /**
     * Initiate Bluetooth unpairing.
     */
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun unpairDevice(address: String): Any? {
        val device = bluetoothManager.adapter.getRemoteDevice(address)
        return device.removeBond()
    }
}
