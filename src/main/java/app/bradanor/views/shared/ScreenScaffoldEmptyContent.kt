/*
 * Composable lambda that emits nothing, usable wherever an empty content slot is needed.
 */
package app.bradanor.views.shared

import androidx.compose.runtime.Composable

val ScreenScaffoldEmptyContent: @Composable () -> Unit = {}
