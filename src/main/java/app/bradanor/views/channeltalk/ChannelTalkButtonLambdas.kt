/*
 * Holds two stored composable lambdas: one draws a 42dp support icon in the theme's secondary
 * color, the other shows a FloatingSupportButton.
 */
package app.bradanor.views.channeltalk

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val `lambda-1`: @Composable() () -> Unit = @Composable() {
    Icon(
        modifier = Modifier.size(42.dp),
        imageVector = Icons.Filled.SupportAgent,
        contentDescription = "Support",
        tint = MaterialTheme.colorScheme.secondary,
    )
}

internal val `lambda-2`: @Composable() () -> Unit = @Composable() {
    // The badge values are fixed and the click handler does nothing, so this button is rendered
    // with no connected behavior.
    FloatingSupportButton(badge = BadgeState(9, 9), onClick = {})
}
