/*
 * Disabled icon button whose click does nothing, showing ScreenScaffoldIconContent, which itself
 * emits nothing.
 */
package app.bradanor.views.shared

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

val ScreenScaffoldIconButton: @Composable () -> Unit = {
    IconButton(onClick = {}, enabled = false) { ScreenScaffoldIconContent() }
}
