/*
 * Shows an integer setting as a preference row whose editor is a text field between minus and plus
 * buttons. The library's TextFieldPreference converts between the stored Int and the editor text
 * through valueToText and textToValue. It hands the custom textField lambda the current
 * TextFieldValue, a change callback and an OK callback. Every edit, typed or stepped, goes through
 * that change callback. A change is passed on only when its text is empty or parses to an Int
 * inside valueRange.
 */
package app.bradanor.views.shared

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import app.bradanor.util.toIntOr0
import me.zhanghai.compose.preference.TextFieldPreference

/**
 * valueRange defaults to the full Int range and steps to 1; summary is optional and, when given,
 * is shown above the current value.
 */
@Composable
fun NumberPreference(modifier: Modifier = Modifier,
                     value: Int, onValueChange: (Int) -> Unit,
                     valueRange: ClosedRange<Int> = Int.MIN_VALUE .. Int.MAX_VALUE,
                     steps: Int = 1,
                     @StringRes title: Int,
                     @StringRes summary: Int? = null,
                     enabled: Boolean = true,
                     icon: (@Composable () -> Unit)? = null) {

    // A blank text becomes 0, or keeps the current value when 0 is outside valueRange. Other text
    // reaches toInt only after the field's filter below has accepted it as an integer within range.
    TextFieldPreference(
        value = value,
        onValueChange = onValueChange,
        textToValue = { if (it.isBlank()) { if (valueRange.contains(0)) 0 else value } else it.toInt() },
        title = { Text(stringResource(title)) },
        summary = {
            if (summary != null) {
                Text(stringResource(summary))
            }
            Text(text = value.toString(), color = MaterialTheme.colorScheme.primary)
        },
        modifier = modifier,
        enabled = enabled,
        icon = icon,
        valueToText = { it.toString() },
        textField = { value, onValueChange, onOk ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Parsed again only when the text changes, and shared by both buttons for their
                // step arithmetic and enabled state.
                val intValue = remember(value) { value.text.toIntOr0() }
                IconButton(
                    onClick = remember(intValue, steps, valueRange, onValueChange, value) { {
                        // A step that would leave valueRange is ignored: with range 0..10, steps 3
                        // and text "2", 2 - 3 = -1 is dropped and the field keeps 2.
                        val newIntValue = intValue - steps
                        if (valueRange.contains(newIntValue)) {
                            // copy replaces only the text, so the rest of the TextFieldValue, such
                            // as its selection, is carried over.
                            onValueChange(value.copy(text = newIntValue.toString()))
                        }
                    } },
                    enabled = intValue > valueRange.start
                ) { Icon(Icons.Outlined.Remove, Icons.Outlined.Remove.name) }
                OutlinedTextField(
                    value = value,
                    onValueChange = remember(valueRange, onValueChange) { {
                        // Empty text is passed on so the field can be cleared before a new number
                        // is typed.
                        if (it.text.isEmpty()) {
                            onValueChange(it)
                        } else {
                            // Text that toInt cannot parse, such as a lone minus sign or a number
                            // beyond Int, throws and is discarded, so the previous text stays.
                            try {
                                val newValue = it.text.toInt()
                                // A parsed number outside valueRange is dropped the same way: in a
                                // 0..10 field showing "1", typing a 5 gives 15, which is rejected,
                                // so "1" stays.
                                if (valueRange.contains(newValue)) {
                                    onValueChange(it)
                                }
                            } catch (ex: Exception) {
                                // no change to value
                            }
                        }
                    } },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    keyboardActions = KeyboardActions { onOk() },
                    singleLine = true,
                    modifier = Modifier.weight(1f)
                )
                IconButton(
                    onClick = remember(intValue, steps, valueRange, onValueChange, value) { {
                        val newIntValue = intValue + steps
                        // Being enabled does not mean a step fits: with range 0..10, steps 3 and
                        // text "9", the button is enabled but 12 is outside the range, so nothing
                        // changes.
                        if (valueRange.contains(newIntValue)) {
                            onValueChange(value.copy(text = newIntValue.toString()))
                        }
                    } },
                    enabled = intValue < valueRange.endInclusive
                ) { Icon(Icons.Outlined.Add, Icons.Outlined.Add.name) }
            }
        }
    )
}
