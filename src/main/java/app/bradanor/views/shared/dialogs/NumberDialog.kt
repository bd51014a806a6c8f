/*
 * Shows a modal dialog for editing one integer, seeded with an initial value. A remembered form
 * control holds the current number. The text field writes into it through a number converter, and
 * the OK button passes its value to onSave. Cancel and outside dismissal both call onDismiss. The
 * dialog has no visibility state of its own, so the caller must stop showing it in either
 * callback.
 */
package app.bradanor.views.shared.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.bradanor.views.shared.NumberConverter
import app.bradanor.views.shared.SimpleTextField
import app.bradanor.views.shared.form.rememberFormControl

@Composable
fun NumberDialog(@StringRes title: Int, @StringRes text: Int, initialValue: Int, onSave: (Int) -> Unit, onDismiss: () -> Unit) {
    // Holds the number being edited: the text field updates it, and OK reads
    // formControl.value.value.
    val formControl = rememberFormControl(initialValue)

    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onSave(formControl.value.value)
            }, modifier = Modifier.padding(5.dp)) {
                Text("OK")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.padding(5.dp)) {
                Text("Cancel")
            }
        },
        title = { Text(stringResource(title)) },
        text = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same string resource serves as both the prompt above the field and the
                // field's label.
                Text(stringResource(text), modifier = Modifier.padding(bottom = 20.dp))
                SimpleTextField(
                    placeholder = "",
                    label = stringResource(text),
                    formControl = formControl,
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    converter = NumberConverter
                )
            }
        }
    )
}
