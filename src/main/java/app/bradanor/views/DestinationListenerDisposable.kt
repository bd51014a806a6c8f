/*
 * Ends a Compose disposable effect by removing the held destination-changed listener from its
 * navigation controller, so it stops getting destination changes.
 */
package app.bradanor.views

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

internal class DestinationListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {
    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
