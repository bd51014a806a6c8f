/*
 * Shows a modal dialog that lists options as radio rows, lets the user pick one, and passes the
 * picked value to onSave. The current pick is held in one remembered state seeded from
 * initialValue. Radio buttons and labels both write to that state, while the confirm button and
 * the hint text read it. Confirm stays disabled until something is picked, so onSave only receives
 * a chosen item's value. Outside taps and the cancel button both call onDismiss.
 */
package app.bradanor.views.shared.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.bradanor.R

@Composable
fun <T> SelectDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    items: List<SelectItem<T>>,
    initialValue: T?,
    onDismiss: () -> Unit,
    onSave: (value: T) -> Unit,
) {
    // The pick is seeded by equality on values. If initialValue is null or matches no item, the
    // pick starts as null; if several items share the value, the first one wins. Because of
    // remember, later changes to items or initialValue do not reset the pick while the dialog
    // stays composed.
    val selected: MutableState<SelectItem<T>?> =
        remember { mutableStateOf(items.firstOrNull { it.value == initialValue }) }
    AlertDialog(
        onDismissRequest = { onDismiss.invoke() },
        confirmButton = {
            TextButton(
                onClick = { onSave(selected.value!!.value) },
                modifier = Modifier.padding(5.dp),
                content = { Text(text = stringResource(R.string.confirm)) },
                enabled = selected.value != null
            )
        },
        dismissButton = {
            TextButton(
                onClick = { onDismiss() },
                modifier = Modifier.padding(5.dp),
                content = { Text(text = stringResource(R.string.cancel)) }
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(text),
                    modifier = Modifier.padding(bottom = 20.dp),
                )
                for (item in items) {
                    Surface(

                    ) {
                        Row(
                            modifier = Modifier.padding(15.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = item == selected.value,
                                onClick = { selected.value = item },
                                colors = RadioButtonDefaults.colors(
                                    selectedColor = MaterialTheme.colors.primary
                                )
                            )
                            // Tapping the label also picks the row, and the tapped character
                            // offset passed to onClick is ignored.
                            ClickableText(text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        color = MaterialTheme.colors.onSurface
                                    )
                                )
                                {
                                    append(stringResource(item.stringRes))
                                }
                            }, onClick = { selected.value = item })
                        }
                    }
                }
                // This hint shows only while nothing is picked, the same condition that keeps
                // confirm disabled.
                if (selected.value == null) {
                    Text(
                        text = stringResource(R.string.please_select_a_value),
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                }

            }
        },
        title = { Text(stringResource(title)) }
    )
}
