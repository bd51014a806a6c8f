/*
 * Renders a confirmation dialog for switching a single boolean on or off, built from a
 * caller-supplied title, body and optional warning. The caller passes the current state as
 * checked, and that state decides both the confirm label and the value sent to onConfirm. The
 * dialog holds no state of its own and stays on screen until the caller stops composing it,
 * typically from inside onDismiss or onConfirm.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.bradanor.R
import app.bradanor.views.shared.stringResource

/**
 * The title, text and button-text parameters are string resource ids. Cancel and outside dismissal
 * call only onDismiss, never onConfirm.
 */
@Composable
fun ToggleDialog(
    title: Int,
    text: Int,
    enableButtonText: Int = R.string.enable,
    disableButtonText: Int = R.string.disable,
    warningText: Int? = null,
    checked: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit
) {
    // Confirm offers no choice of value: it always saves the opposite of checked, so the
    // dialog is a single flip.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm(!checked)
                },
                modifier = Modifier
                    .padding(5.dp)
            ) {
                // The label follows the flip: when checked is true it shows disableButtonText,
                // because confirming will send false.
                Text(
                    text = stringResource(
                        if (checked) disableButtonText else enableButtonText
                    )
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                modifier = Modifier
                    .padding(5.dp)
            ) {
                // Unlike every other text in the dialog, this label is a fixed string rather than
                // a resource id.
                Text(text = "Cancel")
            }
        },
        title = {
            Text(text = stringResource(id = title))
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The body always appears first, at the top-left of the column.
                Text(
                    text = stringResource(id = text)
                )
                // A null warningText, the default, leaves out both the warning and its 10dp gap.
                warningText?.let {
                    // The warning is drawn extra bold and set 10dp below the body so it stands
                    // apart from it.
                    Text(
                        text = stringResource(id = it),
                        modifier = Modifier.padding(top = 10.dp),
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        }
    )
}
