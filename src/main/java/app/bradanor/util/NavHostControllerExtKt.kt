package app.bradanor.util

import androidx.navigation.NavController

/**
 * Commands this [NavController] to navigate to the given [route] but replaces the current screen.
 */
fun NavController.replace(route: String) = navigate(route) {
    // Inclusive pop removes the current screen too; throws if there is no current destination or
    // route.
    popUpTo(currentDestination!!.route!!) {
        inclusive = true
    }
}
