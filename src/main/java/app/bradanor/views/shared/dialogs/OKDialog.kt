/*
 * Shows a one-button alert dialog whose title, body and button label come from string resource
 * ids, with a single onDismiss callback for every way of closing it.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.views.shared.stringResource

/**
 * Each Int parameter is a resource id resolved through stringResource, so it must name an existing
 * string.
 */
@Composable
fun OKDialog(
    title: Int,
    text: Int,
    okButtonText: Int = R.string.ok,
    onDismiss: () -> Unit
) {
    // The button and outside dismissal both call onDismiss, so the caller must hide the dialog
    // there, and the empty dismissButton leaves only one button.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier.padding(5.dp)
            ) { Text(text = stringResource(okButtonText)) }
        },
        dismissButton = {},
        title = { Text(text = stringResource(title)) },
        text = { Text(text = stringResource(text)) }
    )
}
