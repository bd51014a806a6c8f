/*
 * Holds a network handle with its capabilities and an IP address, either of which may be absent.
 */
package app.bradanor.background

import android.net.Network
import android.net.NetworkCapabilities

data class NetworkConnectionInfo(
    val network: Network,
    val capabilities: NetworkCapabilities?,
    val ipAddress: String?,
)
