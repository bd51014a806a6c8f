/*
 * Finds or requests the Android network that leads to a device and returns it as coroutine flows
 * carrying the network, its capabilities and the device's address. A network is matched by its
 * DHCP server address or, failing that, by a non-default route covering that address. Two shared
 * flows feed the lookups: the system default network, and the full network list polled every few
 * seconds. getOrRequestNetwork first follows a matching existing network and, once none matches,
 * asks the system for a Wi-Fi network through a callback; connectToDevice chooses between the
 * device's access point and a network found by address.
 */
package app.bradanor.manager

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.MacAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build

import app.bradanor.model.BTDevice
import app.bradanor.proto.BradaNor.SyncResponse
import app.bradanor.util.observeReceiver
import app.bradanor.util.share
import app.bradanor.util.sha1

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

import timber.log.Timber

/**
 * 查找或请求与指定 DHCP Server Address 匹配的 WiFi 网络。
 *
 * 注意：
 * - 对于 Android Q 以上版本，请求网络时会指定 BSSID、SSID 和 Passphrase
 */
@Singleton
class AAWNetworkManager @Inject constructor(
    @ApplicationContext private val context: Context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val wifiManager: WifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    /**
     * Emits the current default network and null when it is lost; onUnavailable ends the flow with
     * an exception, and awaitClose unregisters the callback once collection stops.
     */
    private val defaultNetwork: Flow<Network?> =
        callbackFlow<Network?> {
            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    Timber.d("Network $network available")
                    trySendBlocking(network)
                }

                override fun onUnavailable() {
                    close(RuntimeException("Network unavailable"))
                }

                override fun onLost(network: Network) {
                    Timber.d("Network $network lost")
                    trySendBlocking(null)
                }
            }
            connectivityManager.registerDefaultNetworkCallback(callback)
            awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
        }.share()

    data class NetworkInfo(
        val isMetered: Boolean,
        val isVpn: Boolean,
    )

    /**
     * A null network or null capabilities yields metered true and VPN false; otherwise metered
     * means the NOT_METERED capability is absent, and likewise for VPN.
     */
    val defaultNetworkInfo = defaultNetwork.map {
        val networkCapabilities = it?.let { connectivityManager.getNetworkCapabilities(it) }
        if (networkCapabilities != null) {
            NetworkInfo(
                isMetered = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),
                isVpn = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            )
        } else NetworkInfo(isMetered = true, isVpn = false)
    }.share()

    /**
     * A broadcast without the state extra reads as -1 and so counts as disabled; onStart seeds the
     * current state so collectors get a value before any broadcast, and distinctUntilChanged drops
     * repeats such as a seeded true followed by an ENABLED broadcast.
     */
    val wifiEnabled = context.observeReceiver(IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION)).map {
        it.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED
    }.onStart {
        emit(wifiManager.isWifiEnabled)
    }.distinctUntilChanged()

    /**
     * Polls every 3000 ms and passes a list on only when it differs from the previous one, so
     * downstream lookups rerun only on change.
     */
    private val allNetworks = flow {
        while (true) {
            if (!currentCoroutineContext().isActive) break
            emit(connectivityManager.allNetworks.toList())
            delay(3000)
        }
    }.distinctUntilChanged().share()

    data class NetworkConnectionInfo(
        val network: Network,
        val capabilities: NetworkCapabilities,
        val ipAddress: String,
    )

    /**
     * The network through which the device answers: its own access point, or in Wi-Fi client
     * mode the network it joined, at the address it reported in [sync].
     */
    fun connectToDevice(device: BTDevice, sync: SyncResponse): Flow<NetworkConnectionInfo> = flow {
        // Access point mode uses the device name as SSID and its address as BSSID, and a blank
        // password is replaced by the SHA-1 of the name; client mode searches by the IP address
        // the device reported.
        if (!sync.config.wifiClient) {
            emitAll(
                getOrRequestNetwork(
                    device.name,
                    device.address,
                    sync.wifiPassword.ifBlank { device.name.sha1() },
                    AAWDeviceManager.HOTSPOT_IP
                )
            )
        } else {
            // Resolution runs on the IO dispatcher because getByName may block on a host name
            // lookup.
            val address = withContext(Dispatchers.IO) { Inet4Address.getByName(sync.wifiState.ipAddr) }
            emitAll(findNetworkWithIpAddressPrefix(address))
        }
    }

    fun getOrRequestNetwork(
        ssid: String,
        bssid: String,
        passphrase: String,
        dhcpServerIpAddress: String,
        timeout: Int = 30000
    ): Flow<NetworkConnectionInfo> = flow {
        val address = withContext(Dispatchers.IO) {
            Inet4Address.getByName(dhcpServerIpAddress)
        }
        // Emits info for the matching existing network while it keeps matching; takeWhile
        // completes the flow at the first null, whether nothing matched at the start or the
        // network went away. The catch also absorbs the exception getNetworkInfo throws when
        // capabilities are missing, so the request below still runs.
        val getExistedNetwork = allNetworks.map { networks ->
            findNetworkByDHCPServerIpAddress(networks, address)
        }
            .distinctUntilChanged()
            .takeWhile { it != null }
            .map { getNetworkInfo(it!!, address) }
            .catch { e ->
                // 拿不到既有的网络，正常操作
                Timber.d(e, "Ignore get network and fallback to requestNetwork")
            }
        // The two emitAll calls run in order, so the network request starts only after the
        // existing-network flow has completed.
        emitAll(getExistedNetwork)
        emitAll(requestNetwork(ssid, bssid, passphrase, address, timeout))
    }

    /**
     * One-shot snapshot with no polling; returns null when no current network matches the address.
     */
    suspend fun getNetwork(dhcpServerIpAddress: String): NetworkConnectionInfo? {
        val address = withContext(Dispatchers.IO) {
            Inet4Address.getByName(dhcpServerIpAddress)
        }
        val networks = connectivityManager.allNetworks.toList()
        val network = findNetworkByDHCPServerIpAddress(networks, address)
        return if (network != null) {
            getNetworkInfo(network, address)
        } else null
    }

    private fun requestNetwork(
        ssid: String,
        bssid: String,
        passphrase: String,
        ipAddress: InetAddress,
        timeout: Int = 30000
    ): Flow<NetworkConnectionInfo> {
        // INTERNET is removed so a local-only access point can satisfy the request; from Android Q
        // the specifier pins BSSID, SSID and WPA2 passphrase, while older versions accept any
        // Wi-Fi network. A malformed bssid makes MacAddress.fromString throw.
        val request =
            NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        setNetworkSpecifier(
                            WifiNetworkSpecifier.Builder()
                                .setBssid(MacAddress.fromString(bssid))
                                .setSsid(ssid)
                                .setWpa2Passphrase(passphrase)
                                .build()
                        )
                    }
                }
                .build()
        return requestNetwork(request, ipAddress, timeout)
    }

    private fun findNetworkByDHCPServerIpAddress(
        networks: List<Network>,
        address: InetAddress
    ): Network? {
        // The DHCP server address is only readable from Android R on; below R, or when no network
        // matches it, the route prefix check decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            for (network in networks) {
                val linkProperties = connectivityManager.getLinkProperties(network)
                if (linkProperties?.dhcpServerAddress == address) {
                    return network
                }
            }
        }
        // if remote device supports old DHCP mode and we can't get DHCP addr by API
        // check network with IpAddr prefix
        return findNetworkWithIpAddressPrefix(networks, address)
    }

    private fun findNetworkWithIpAddressPrefix(
        networks: List<Network>,
        address: InetAddress
    ): Network? {
        for (network in networks) {
            connectivityManager.getLinkProperties(network)?.routes?.forEach {
                // exclude default routes. (or '0.0.0.0' for ipv4)
                if (it.destination.prefixLength > 0 && it.matches(address))
                    return network
            }
        }
        return null
    }

    private fun getNetworkInfo(network: Network, address: InetAddress): NetworkConnectionInfo {
        // Throws if the network has no capabilities, for instance because it vanished after the
        // lookup; ipAddress is the target address passed in, not the phone's own address.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network)!!
        return NetworkConnectionInfo(network, networkCapabilities, address.hostAddress!!)
    }

    /**
     * Never completes by itself: it stays silent while no network matches and emits again only
     * when the matching network changes.
     */
    fun findNetworkWithIpAddressPrefix(inetAddress: InetAddress): Flow<NetworkConnectionInfo> {
        val network = allNetworks.map {
            findNetworkWithIpAddressPrefix(it, inetAddress)
        }.distinctUntilChanged().filterNotNull()
        return network.map { getNetworkInfo(it, inetAddress) }
    }

    private fun requestNetwork(
        request: NetworkRequest,
        ipAddress: InetAddress,
        timeout: Int
    ): Flow<NetworkConnectionInfo> {
        // The system calls onUnavailable when the request is not met within timeout milliseconds,
        // which ends the flow with an IOException. onAvailable only logs, so the result is emitted
        // from the capabilities callback.
        return callbackFlow {
            val callback = object : ConnectivityManager.NetworkCallback() {
                // onCapabilitiesChanged 可能被调用多次，只发送第一次的结果
                var sent = false

                override fun onAvailable(network: Network) {
                    Timber.d("Network $network available")
                }

                override fun onUnavailable() {
                    close(IOException("Network unavailable"))
                }

                override fun onLost(network: Network) {
                    // 断开网络时，unregister 这个 callback
                    connectivityManager.unregisterNetworkCallback(this)
                    close(IOException("Network lost ${network.networkHandle}"))
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    Timber.d("Network $network capabilities changed: $networkCapabilities")
                    // The sent flag limits output to one emission per request, even if
                    // capabilities change again later.
                    if (!sent) {
                        trySendBlocking(
                            NetworkConnectionInfo(
                                network,
                                networkCapabilities,
                                ipAddress.hostAddress!!
                            )
                        )
                        sent = true
                    }
                }
            }
            // timeout is in milliseconds; the default of 30000 gives the system 30 seconds to
            // supply a network before onUnavailable.
            connectivityManager.requestNetwork(request, callback, timeout)
            awaitClose {
                Timber.d("Unregister network callback")
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }.distinctUntilChanged()
    }
}
