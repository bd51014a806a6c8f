/*
 * Plus icon labelled "Plus" for accessibility, held as a composable lambda value so it can fill a
 * slot.
 */
package app.bradanor.views.shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val NumberPreferencePlusIcon: @Composable () -> Unit = { Icon(Icons.Default.Add, "Plus") }
