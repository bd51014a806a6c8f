/*
 * Reacts to ConnectivityManager callbacks for one requested network: capability reports build a
 * NetworkInfo from the network, its capabilities and the address text for the continuation,
 * guarded by the resumed flag, while loss unregisters this callback through monitor and both loss
 * and unavailability build an IOException for the continuation.
 */
package app.bradanor.background

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import java.io.IOException
import java.net.InetAddress

// Hands the first reported capabilities of a network to [continuation] and fails it
// when the network is lost or unavailable.
public class HostNetworkCallback(
    public val continuation: we.v_2<NetworkInfo>,
    public val monitor: NetworkResolver,
    public val address: InetAddress,
) : ConnectivityManager.NetworkCallback() {
    public var resumed = false

    override fun onAvailable(
        network: Network,
    ) {
        Ef.d_2.a.a("Network $network available")
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities,
    ) {
        Ef.d_2.a.a("Network $network capabilities changed: $networkCapabilities")
        // Capabilities can be reported many times for the same network, so only the first report
        // builds a NetworkInfo; later reports are only logged.
        if (!resumed) {
            val info = NetworkInfo(network, networkCapabilities, address.hostAddress!!)
            T9.f_2.T(continuation, info)

            resumed = true
        }
    }

    override fun onLost(
        network: Network,
    ) {
        monitor.connectivityManager.unregisterNetworkCallback(this)
        val e = IOException("Network lost ${network.networkHandle}")
        (continuation as we.u_2<*>).Z(e)
    }

    override fun onUnavailable() {
        val e = IOException("Network unavailable")
        (continuation as we.u_2<*>).Z(e)
    }
}
