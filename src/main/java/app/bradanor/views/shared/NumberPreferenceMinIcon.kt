/*
 * Minus icon labelled "Min" for accessibility, held as a composable lambda value so it can fill a
 * slot.
 */
package app.bradanor.views.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val NumberPreferenceMinIcon: @Composable () -> Unit = { Icon(Icons.Default.Remove, "Min") }
