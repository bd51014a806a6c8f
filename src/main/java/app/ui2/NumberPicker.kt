/*
 * Wraps NumberPickerProbe for Int values by supplying a string-resource title, toIntOrNull as the
 * text parser, IntValueLabel as the value label, and NumberEntryContent as the editing content,
 * which receives the step, range and showButtons settings.
 */
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.picker.NumberPickerProbe

@Composable
fun NumberPicker(
    modifier: Modifier = Modifier,
    value: Int,
    onValueChange: (Int) -> Unit,
    range: ClosedRange<Int> = Int.MIN_VALUE..Int.MAX_VALUE,
    step: Int = 1,
    titleRes: Int,
    showButtons: Boolean = true,
    labelRes: Int?,
    enabled: Boolean,
    valueFormatter: (Int) -> String = { it.toString() }
) {
    // Arguments are positional, so their order must match NumberPickerProbe's parameters.
    NumberPickerProbe(
        value,
        onValueChange,
        { Text(stringResource(titleRes)) },
        { it.toIntOrNull() },
        modifier,
        enabled,
        { IntValueLabel(labelRes, value, valueFormatter) },
        valueFormatter,
        { textValue, onTextChange, onOk ->
            NumberEntryContent(textValue, onTextChange, onOk, showButtons, step, range)
        }
    )
}
