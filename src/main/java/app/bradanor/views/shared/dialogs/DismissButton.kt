/*
 * Shows a text button that calls the given dismiss callback when clicked, with DismissText as its
 * content.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

@Composable
internal fun DismissButton(onDismissRequest: () -> Unit) {
    TextButton(onClick = onDismissRequest, content = DismissText)
}
