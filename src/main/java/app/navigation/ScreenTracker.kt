/*
 * Reports each navigation destination as a screen_view analytics event carrying the route and the
 * current device address. When ChannelIO is initialized, it also sets the route as the ChannelIO
 * page and tracks a PageView. Destinations without a route are skipped entirely.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.analytics.AnalyticsProvider
import bluetooth.BtDevice
import com.dordavel.channel.plugin.android.ChannelIO
import h0.J0_2

class ScreenTracker(val macAddressState: J0_2<BtDevice?>) {

    fun trackScreen(navController: NavHostController, destination: NavDestination) {
        val route = destination.route

        if (route != null) {
            AnalyticsProvider.instance().logEvent(
                "screen_view",
                Bundle().apply {
                    putString("screen_name", route)
                    // With no device held, an empty string is sent, so the key is present on every
                    // event.
                    putString("mac_address", macAddressState.value?.address ?: "")
                }
            )

            if (ChannelIO.isInitialized()) {
                ChannelIO.setPage(route)
                ChannelIO.track("PageView")
            }
        }
    }
}
