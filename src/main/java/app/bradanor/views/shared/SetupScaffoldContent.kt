/*
 * Defines a composable lambda that takes scaffold padding, ignores it, and emits no UI.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

val SetupScaffoldContent = @Composable { _: PaddingValues -> }
