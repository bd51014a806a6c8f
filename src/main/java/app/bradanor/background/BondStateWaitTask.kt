/*
 * Suspends until the system broadcasts a bond-state change for one Bluetooth address. Kind 0 waits
 * with no limit, and any other kind caps the wait at 15 seconds by running a kind-0 task inside
 * withTimeoutOrNull.
 */
package app.bradanor.background

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class BondStateWaitTask(
    private val kind: Int,
    private val owner: BondingManager,
    private val deviceAddress: String,
) {

    suspend fun run(): Any? = when (kind) {
        0 -> waitForBondState()
        else -> waitTimeout()
    }

    @SuppressLint("MissingPermission")
    private suspend fun waitForBondState(): Any? {
        val context = owner.context
        return context.broadcastReceiverFlow(IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            .filter {
                @Suppress("DEPRECATION")
                val device = it.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Broadcasts for other addresses, or with no device extra, are skipped, and the
                // first matching intent becomes the result.
                device?.address == deviceAddress
            }
            .first()
    }

    /**
     * Returns null if no matching broadcast arrives within 15,000 ms.
     */
    private suspend fun waitTimeout(): Any? = withTimeoutOrNull(15_000) {
        BondStateWaitTask(0, owner, deviceAddress).run()
    }
}
