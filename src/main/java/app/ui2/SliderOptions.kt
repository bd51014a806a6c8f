/*
 * A settings row that pairs a switch with a dialog for picking from a list of option values. The
 * switch shows checked only if checked is true and the current value does not count as off.
 * Turning it on while the value counts as off opens the dialog instead of reporting the change.
 * Picking an entry reports it as checked and closes the dialog, and Cancel closes it without
 * changes.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import app.model.OptionValue
import app.settings.SwitchPreference
import app.settings.optionItemContent

/**
 * A neutral scale: multiplying by 1f leaves a size unchanged.
 */
val DefaultOptionScale = 1f

@Composable
fun OptionSlider(
    value:OptionValue,
    listValues:List<OptionValue>,
    checked:Boolean,
    onValueChange:(OptionValue, Boolean)->Unit,
    label:Int,
    modifier: Modifier = Modifier,
    isOffValue:(OptionValue)->Boolean,
    enabled:Boolean,
    suffix:Int?,
    valueToText:(OptionValue)->String = { it.toString() },
    itemContent:@Composable (OptionValue, Boolean)->Unit = optionItemContent(valueToText),
) {
    // Being saveable, the dialog stays open across configuration changes such as rotation.
    var showDialog by rememberSaveable { mutableStateOf(false) }
    if (showDialog) {
        SettingDialog(
            { showDialog = false },
            { Text(stringResource(label)) },
            {
                TextButton(onClick = { showDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            null,
        ) {
            Column {
                listValues.forEach { option ->
                    Box(Modifier.clickable {
                        // A picked value always reports checked as true, since choosing one
                        // implies enabling the option.
                        onValueChange(option, true)
                        showDialog = false
                    }) {
                        // The entry equal to the current value is marked selected. If listValues
                        // holds duplicates, every equal entry is marked.
                        itemContent(option, option == value)
                    }
                }
            }
        }
    }
    // Shown as unchecked while the current value counts as "off"
    SwitchPreference(
        !isOffValue(value) && checked,
        { isChecked ->
            if (isChecked && isOffValue(value)) showDialog = true else onValueChange(value, isChecked)
        },
        { Text(stringResource(label)) },
        modifier,
        enabled,
        { Text(valueToText(value) + (suffix?.let { stringResource(it) } ?: "")) },
        false,
        { showDialog = true },
    )
}
/**
 * composed builds the modifier per call site, attaching vertical drag scrolling driven by the
 * given state.
 */
fun Modifier.verticalScrollable(scrollableState: ScrollableState): Modifier =
    composed {
        scrollable(scrollableState, Orientation.Vertical)
    }
