// Stands in for the phone's connectivity service under Robolectric, where it tells network
// callbacks what Android tells them: a callback registered for the default network learns the
// current default network at once (onAvailable, onCapabilitiesChanged, onLinkPropertiesChanged),
// as ConnectivityService does. Use with @Config(shadows = [ShadowPhoneConnectivityManager::class]).
package app.bradanor.host

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowConnectivityManager

/** Robolectric's own shadow records a default-network callback and tells it nothing until a network changes. */
@Implements(ConnectivityManager::class)
class ShadowPhoneConnectivityManager : ShadowConnectivityManager() {
    @RealObject private lateinit var realManager: ConnectivityManager

    @Implementation
    override fun registerDefaultNetworkCallback(networkCallback: ConnectivityManager.NetworkCallback, handler: Handler?) {
        super.registerDefaultNetworkCallback(networkCallback, handler)
        val network = realManager.activeNetwork ?: return
        (handler ?: Handler(Looper.getMainLooper())).post {
            if (networkCallback !in networkCallbacks) return@post
            networkCallback.onAvailable(network)
            realManager.getNetworkCapabilities(network)?.let { networkCallback.onCapabilitiesChanged(network, it) }
            realManager.getLinkProperties(network)?.let { networkCallback.onLinkPropertiesChanged(network, it) }
        }
    }
}
