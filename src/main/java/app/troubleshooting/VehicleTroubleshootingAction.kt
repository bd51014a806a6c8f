package app.troubleshooting

import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.device.CarSettings
import java.util.Locale

// Navigation callbacks for the troubleshooting screens; [page] selects which one runs.
class VehicleTroubleshootingAction(
    private val navController: NavController,
    private val page: Int
) : (Any?) -> Unit {

    /**
     * The type of value depends on page: pages 1 and 2 cast it to a nullable CarSettings, any page
     * other than 0, 1 or 2 casts it to NavOptionsBuilder, and page 0 ignores it, so a value of
     * another type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (page) {
            0 -> navController.navigate(
                "troubleshooting/blinking-green/bt-accessories-result"
            )
            1 -> {
                // A null settings or null brand gives null, which is not in brands, so it goes to
                // set-passthrough.
                val settings = value as CarSettings?
                val brands = listOf(
                    "chevrolet", "cadillac", "gmc", "buick",
                    "opel", "vauxhall", "holden", "honda", "mazda"
                )

                when {
                    // Lowercasing with Locale.ROOT makes the match case-insensitive, so "HONDA"
                    // goes to start-fix.
                    settings?.brand?.lowercase(Locale.ROOT) in brands ->
                        navController.navigate("troubleshooting/solid-blue/start-fix")
                    else ->
                        navController.navigate("troubleshooting/solid-blue/set-passthrough")
                }
            }
            2 -> {
                val settings = value as CarSettings?
                when {
                    // The first matching brand wins, and anything unmatched, including null, goes
                    // to different-cable.
                    settings?.brand?.lowercase(Locale.ROOT) == "mercedes" ->
                        navController.navigate("troubleshooting/blinking-blue/mercedes")
                    settings?.brand?.lowercase(Locale.ROOT) == "audi" ->
                        navController.navigate("troubleshooting/blinking-blue/audi")
                    settings?.brand?.lowercase(Locale.ROOT) == "mazda" ->
                        navController.navigate("troubleshooting/blinking-blue/mazda")
                    else ->
                        navController.navigate("troubleshooting/blinking-blue/different-cable")
                }
            }
            else -> (value as NavOptionsBuilder).popUpTo(
                navController.graph.startDestinationRoute!!
            ) {
                // This branch does not navigate. It pops the back stack up to and including the
                // start route, and !! throws if that route is null.
                inclusive = true
            }
        }
    }
}
