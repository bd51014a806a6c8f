package app.bradanor.views.shared

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A compose composite that provides a primary button.
 *
 * @param text The text on the button.
 * @param enabled If the button will be enabled or disabled.
 * @param onClick Invoked when the button is pressed.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null
) {

    // A 50 percent corner radius on each corner gives the button fully rounded, pill-shaped ends
    // at any height.
    val shape = RoundedCornerShape(percent = 50)
    val colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = Color.White,
        disabledContainerColor = Color.LightGray,
        disabledContentColor = Color.White
    )
    // Padding comes after the minimum size, so it is carved out of the 90dp. The visible button is
    // then at least 90 - 2 * 15 = 60dp tall and 60dp narrower than the full width.
    val modifier = modifier.fillMaxWidth().defaultMinSize(minHeight = 90.dp).padding(horizontal = 30.dp, vertical = 15.dp)
    // With a null onClick the button is always disabled. The empty lambda only fills the required
    // parameter and never runs.
    Button(
        onClick = onClick ?: {},
        modifier = modifier,
        enabled = enabled && onClick != null,
        shape = shape,
        colors = colors,
    ) {
        Text(text = text)
    }

}
