/*
 * Draws the device status markers as a filled disc with a smaller white disc on top, using the
 * theme's primary color when active and light gray when inactive.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.Canvas
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ActiveDeviceIcon(modifier: Modifier) {
    val color = MaterialTheme.colorScheme.primary

    Canvas(modifier = modifier) {
        // Radii are raw pixels, not dp, and both circles are centred on the canvas by default.
        drawCircle(color = color, radius = 26f)
        drawCircle(color = Color.White, radius = 8f)
    }
}

/** Ring indicando que el dispositivo no está conectado. */
@Composable
fun InactiveDeviceIcon(modifier: Modifier) {
    val color = Color.LightGray

    Canvas(modifier = modifier) {
        drawCircle(color = color, radius = 26f)
        drawCircle(color = Color.White, radius = 8f)
    }
}
