package app.bradanor.views

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

internal class ToyotaLexusCheckDestination(
    private val navController: NavHostController,
    private val hasToyota: MutableState<Boolean>,
) {
    /**
     * remember keeps one lambda instance across recompositions; it writes into the caller-owned
     * hasToyota state, so the answer outlives this screen.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        app.bradanor.views.setup.device.ToyotaLexusCheck(
            navController,
            remember {
                { value: Boolean ->
                    hasToyota.value = value
                }
            }
        )
}
