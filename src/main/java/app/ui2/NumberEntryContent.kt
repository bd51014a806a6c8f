/*
 * Renders a row with a single-line numeric text field, flanked by minus and plus buttons when
 * showButtons is set. The caller owns the TextFieldValue: typed edits are filtered and button
 * presses compute a stepped, range-clamped number, but both only report through onValueChange, so
 * the field shows nothing new until the caller passes the updated value back. Any keyboard action
 * calls onOk.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

@Composable
fun NumberEntryContent(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    onOk: () -> Unit,
    showButtons: Boolean,
    step: Int,
    range: ClosedRange<Int>
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Number currently typed in, 0 when the text is not a valid integer
        val current = remember(value) {
            // Empty text, a lone "-" and numbers beyond Int all throw here and read as 0.
            try {
                value.text.toInt()
            } catch (e: Exception) {
                0
            }
        }

        if (showButtons) {
            // Subtracts step and clamps into range, e.g. range 0..10, step 3 and current 2 give
            // -1, clamped to 0; the button is disabled once current reaches range.start.
            IconButton(
                onClick = {
                    val newValue = (current - step).coerceIn(range)
                    onValueChange(value.copy(text = newValue.toString()))
                },
                enabled = current > range.start
            ) {
                Text("-")
            }
        }

        // An edit is kept only if the text is empty, an integer inside range, or a lone "-" when
        // the range holds negative numbers; others are dropped. With range 5..10, "1" typed on the
        // way to "10" is refused.
        OutlinedTextField(
            value = value,
            onValueChange = { newValue ->
                if (newValue.text.isEmpty() || (newValue.text == "-" && range.start < 0) || newValue.text.toIntOrNull()?.let { it in range } == true) {
                    // A refused edit is not reported, so the field keeps the caller's old text.
                    onValueChange(newValue)
                }
            },
            modifier = Modifier.weight(1f),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(onAny = { onOk() }),
            singleLine = true
        )

        if (showButtons) {
            // With range 5..10 and empty text, current is 0, so this adds 1 and clamps to 5.
            IconButton(
                onClick = {
                    val newValue = (current + step).coerceIn(range)
                    onValueChange(value.copy(text = newValue.toString()))
                },
                enabled = current < range.endInclusive
            ) {
                Text("+")
            }
        }
    }
}
