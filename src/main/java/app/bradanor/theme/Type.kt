package app.bradanor.theme

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Every text style keeps the Material 3 default.
 */
val typography: Typography = Typography()

/**
 * Padding around body text on the troubleshooting screens.
 */
val defaultTextModifier: Modifier = Modifier.padding(10.dp)
