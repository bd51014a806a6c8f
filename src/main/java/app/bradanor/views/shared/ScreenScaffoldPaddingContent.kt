/*
 * Slot lambda that receives PaddingValues, ignores them and emits nothing.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

val ScreenScaffoldPaddingContent: @Composable (PaddingValues) -> Unit = {}
