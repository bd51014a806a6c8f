/*
 * Composable lambda that emits nothing; ScreenScaffoldIconButton renders it as its content.
 */
package app.bradanor.views.shared

import androidx.compose.runtime.Composable

val ScreenScaffoldIconContent: @Composable () -> Unit = {}
