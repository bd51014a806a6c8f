package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.bradanor.views.setup.device.PairAAW

/**
 * PairAAW entered from elsewhere in the app. It leaves the second PairAAW argument at its default.
 */
internal class PairAawNavigateUpRoute(
    private val navController: NavHostController
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        marker: Int
    ) {
        PairAAW(navController, onGoNext = {
            navController.navigateUp()
        })
    }
}
