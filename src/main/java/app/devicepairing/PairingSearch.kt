/*
 * Searches for a Bluetooth companion device and writes the outcome into the PairingViewModel's
 * state flow. findDevice first resets the state to DisconnectedState(null), then awaits associate,
 * which turns on the adapter and asks CompanionDeviceManager for a device whose name matches
 * AppSettings.deviceNamePattern. The IntentSender that comes back is stored in DisconnectedState,
 * while any failure switches the state to ConnectingState, which offers a retry or manual pairing.
 */
package app.devicepairing

import Ef.d_2
import android.app.Activity
import android.companion.AssociationRequest
import android.companion.BluetoothDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import app.background.AppSettings
import app.bradanor.background.CompanionDeviceCallback
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

public class PairingSearch(
    private val viewModel: PairingViewModel,
    private val activity: Activity
) {

    public suspend fun associate(settings: AppSettings): IntentSender {
        return suspendCancellableCoroutine { continuation ->
            settings.bluetoothSource.bluetoothManager.adapter.enable()
            val manager = activity.getSystemService(CompanionDeviceManager::class.java)
            val filter = BluetoothDeviceFilter.Builder()
                .setNamePattern(AppSettings.deviceNamePattern)
                .build()
            val request = AssociationRequest.Builder()
                .addDeviceFilter(filter)
                .build()
            // The continuation goes to CompanionDeviceCallback, so associate returns only once
            // that callback resumes it.
            manager.associate(request, CompanionDeviceCallback(continuation), null)
        }
    }

    public suspend fun findDevice() {
        try {
            viewModel.state.update {
                DisconnectedState(null)
            }
            // If no IntentSender arrives within 15 seconds, withTimeout throws a
            // TimeoutCancellationException, which is an Exception, so the catch below also handles
            // a timeout.
            withTimeout(15000L) {
                val sender = associate(viewModel.config)
                viewModel.state.update {
                    DisconnectedState(sender)
                }
            }
        } catch (cause: Exception) {
            d_2.a.d(cause, "Could not find device")
            viewModel.state.update {
                ConnectingState(viewModel::findDevice, viewModel::startManualPairing)
            }
        }
    }
}
