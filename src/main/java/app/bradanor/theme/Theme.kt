/*
 * Applies a Material 3 theme with a fixed dark color scheme, the shared Shapes and typography, and
 * hosts the content in a Surface.
 */
package app.bradanor.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Mixes palette constants with inline ARGB literals; roles left unset keep the darkColorScheme
 * defaults.
 */
val DarkThemeColors: ColorScheme = darkColorScheme(
    primary = primary,
    onPrimary = Color(0xF21F1A30),
    inversePrimary = primaryVariant,
    secondary = secondary,
    onSecondary = onSecondary,
    background = Color(0xFF1F1A30),
    onBackground = Color(0xFFFFFFFF),
    surface = Color(0xFF1F1A30),
    onSurface = Color(0xFFFFFFFF)
)

@Composable
fun BradaNorTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = DarkThemeColors,
        shapes = Shapes,
        typography = typography,
    ) {
        Surface {
            content()
        }
    }
}
