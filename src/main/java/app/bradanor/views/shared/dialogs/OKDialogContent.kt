/*
 * Defines a parameterless composable lambda whose empty body emits no UI.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.runtime.Composable

val OKDialogContent = @Composable {}
