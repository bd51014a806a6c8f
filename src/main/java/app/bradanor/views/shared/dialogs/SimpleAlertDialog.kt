/*
 * Shows a Material 3 alert dialog with a title, a message and confirm and cancel buttons. The
 * overload taking resource ids resolves each id with the imported stringResource and passes the
 * strings to the String overload, which builds the dialog.
 */
package app.bradanor.views.shared.dialogs

import androidx.annotation.StringRes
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
 * Defaults give a warning title with OK and Cancel buttons, so callers need only pass the message
 * id.
 */
@Composable
fun SimpleAlertDialog(
    @StringRes message: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    @StringRes titleRes: Int = R.string.warning,
    @StringRes confirmRes: Int = R.string.ok,
    @StringRes dismissRes: Int = R.string.cancel,
) {
    SimpleAlertDialog(
        text = stringResource(message),
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        title = stringResource(titleRes),
        confirmText = stringResource(confirmRes),
        dismissText = stringResource(dismissRes)
    )
}

/**
 * Default texts call stringResource, so they are resolved during composition each time this is
 * called.
 */
@Composable
fun SimpleAlertDialog(
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String =  stringResource(R.string.warning),
    confirmText: String = stringResource(R.string.ok),
    dismissText: String = stringResource(R.string.cancel)
) {
    // A back press or outside tap runs onDismiss, the same as the cancel button. The caller must
    // stop composing this dialog to close it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onConfirm, Modifier.padding(5.dp)) {
                Text(confirmText)
            }
        },
        dismissButton = {
            TextButton(onDismiss, Modifier.padding(5.dp)) {
                Text(dismissText)
            }
        },
        title = { Text(title) },
        text = { Text(text) }
    )
}
