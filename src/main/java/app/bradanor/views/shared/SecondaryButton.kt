/*
 * Shows a text link as a full-width button: centered, underlined text in the theme's primary
 * color. Taps reach the caller only when the link is enabled and has a handler.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

/**
 * If clickable is false or onClick is null, the text is still drawn but taps go to an empty
 * lambda. In every case the tapped character offset from ClickableText is ignored.
 */
@Composable
internal fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    clickable: Boolean = true,
    onClick: (() -> Unit)? = null
) {
    // The caller's modifier comes first, then 14dp vertical and 10dp horizontal padding, then full
    // width. The style copies bodyMedium and overrides only color, decoration and alignment, so
    // all other text settings follow the theme.
    ClickableText(
        text = AnnotatedString(text),
        modifier = modifier
            .padding(vertical = 14.dp, horizontal = 10.dp)
            .fillMaxWidth(),
        style = MaterialTheme.typography.bodyMedium
            .copy(
                color = MaterialTheme.colorScheme.primary,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center
            ),
        onClick =
            if (!clickable || onClick == null)
                { _ -> }
            else
                { _ -> onClick() }
    )
}
