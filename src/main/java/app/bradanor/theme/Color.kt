/*
 * Holds the app's palette as top-level ARGB constants, some of which Theme.kt reads into its color
 * scheme.
 */
package app.bradanor.theme

import androidx.compose.ui.graphics.Color

/**
 * Hex literals are ARGB, so the leading FF byte means fully opaque.
 */
val primary: Color = Color(0xFF01E3BD)
val primaryVariant: Color = Color(0xFF9C8BFE)
val onPrimary: Color = Color(0xFFFFFFFF)
val secondary: Color = Color(0xFF040415)
val secondaryVariant: Color = Color(0xFFF15223)
val onSecondary: Color = Color(0xFF000000)
val background: Color = Color(0xFFFFFFFF)
val onBackground: Color = Color(0x031F1A30)
val surface: Color = Color(0xFFFFFFFF)
val onSurface: Color = Color(0xFF040415)
val icon: Color = Color(0xFF5AD6A2)
val disabled: Color = Color(0xFF01E3BD)
