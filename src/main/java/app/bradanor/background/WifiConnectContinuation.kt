/*
 * Streams connection progress for one Wi-Fi access point into a single collector, in two phases.
 * It first looks up the local host address and emits everything from a reachability flow built
 * over the resolver's link-state flow. Only when that flow completes does run go on to request the
 * network and emit each distinct Network the system reports as available.
 */
package app.bradanor.background

import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import java.net.InetAddress

class WifiConnectContinuation(
    private val resolver: NetworkResolver,
    private val ssid: String,
    private val bssid: String,
    private val passphrase: String
) {
    suspend fun run(collector: FlowCollector<Any?>) {
        // The address lookup may block, so it runs on the IO dispatcher
        val address: InetAddress = withContext(Dispatchers.IO) { InetAddress.getLocalHost() }
        val monitor = resolver.monitor
        collector.emitAll(
            ReachabilityFlow(
                LinkStateFlow(monitor, resolver, address).distinctUntilChanged().onStart { },
                resolver,
                address
            ).catch { }
        )
        val builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The network specifier exists only from API 29, so on older devices the request matches
        // any Wi-Fi network, and ssid, bssid and passphrase go unused.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setNetworkSpecifier(
                WifiNetworkSpecifier.Builder()
                    .setBssid(MacAddress.fromString(bssid))
                    .setSsid(ssid)
                    .setWpa2Passphrase(passphrase)
                    .build()
            )
        }
        val request = builder.build()
        collector.emitAll(
            callbackFlow {
                val callback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        trySend(network)
                    }
                }
                resolver.connectivityManager.requestNetwork(request, callback)
                // Collection suspends here until it is cancelled, and closing unregisters the
                // callback so it does not stay registered with the connectivity manager.
                awaitClose { resolver.connectivityManager.unregisterNetworkCallback(callback) }
            }.distinctUntilChanged()
        )
    }
}
