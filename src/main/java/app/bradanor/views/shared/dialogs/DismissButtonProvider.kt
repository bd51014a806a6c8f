/*
 * Shows DismissButton without the Material 3 minimum interactive size rule applied to it.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DismissButtonProvider(onDismissRequest: () -> Unit) {
    // Providing false turns off the minimum touch-target padding for everything inside this block;
    // the opt-in is needed because this composition local is experimental.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        DismissButton(onDismissRequest)
    }
}
