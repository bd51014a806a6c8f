package app.bradanor.views.shared

import androidx.annotation.StringRes
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * text is a string resource id, resolved on each composition.
 */
@Composable
internal fun SimpleTextButton(
    @StringRes text: Int,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick) {
        Text(stringResource(text))
    }
}
