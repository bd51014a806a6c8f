package app.bradanor.background

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/** Flows over the phone's networks and Wi-Fi state. */
class NetworkMonitor(
    private val networkAdapter: NetworkAdapter,
) {
    /** Emits the list of all networks every three seconds while active. */
    fun allNetworks(): Flow<List<Network>> = flow {
        while (currentCoroutineContext().isActive) {
            emit(networkAdapter.connectivityManager.allNetworks.toList())
            delay(3000)
        }
    }

    /** Follows the default network; the callback is unregistered when collection ends. */
    fun defaultNetwork(): Flow<Network?> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(network)
            }

            override fun onLost(network: Network) {
                trySend(null)
            }
        }
        networkAdapter.connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { networkAdapter.connectivityManager.unregisterNetworkCallback(callback) }
    }

    /** Emits once whether Wi-Fi is currently enabled. */
    fun wifiEnabled(): Flow<Boolean> = flow {
        emit(networkAdapter.wifiManager.isWifiEnabled)
    }
}
