/*
 * Defines the Material 3 corner rounding for small, medium and large components, which Theme.kt
 * passes to MaterialTheme.
 */
package app.bradanor.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

val Shapes: Shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(16.dp),
    large = RoundedCornerShape(24.dp)
)
