/*
 * Renders a read-only outlined text field that opens a dropdown of options and writes the chosen
 * option's id into a form control. The field shows the description of the option whose id equals
 * the control's current value. One remembered flag drives the box, the trailing icon and the menu,
 * and the box and menu are also gated by enabled.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.bradanor.views.shared.form.FormControl

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> SimpleDropdownField(
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    formControl: FormControl<T>,
    enabled: Boolean = true,
    options: List<Item<T>>,
) {
    Column {
        // Remembered so the open state survives recomposition; every open and close below goes
        // through this one flag.
        val expandedState = remember { mutableStateOf(false) }

        // Gating with enabled means a disabled field never shows the menu, even if the flag was
        // left true.
        androidx.compose.material.ExposedDropdownMenuBox(
            expanded = enabled && expandedState.value,
            onExpandedChange = {
                expandedState.value = it
            }
        ) {
            // The caller's modifier lands on the text field, not the Column, with this focus
            // listener appended.
            val mergedTextFieldModifier = modifier
                .onFocusChanged {
                    if (it.isFocused) {
                        // always open if focused!
                        expandedState.value = true
                    }
                    else if (expandedState.value) {
                        // Touched is only set when focus leaves while the menu is open; losing
                        // focus with it closed changes nothing.
                        formControl.touched.value = true
                    }
                }

            // find takes the first match, so with duplicate ids the first description wins; with
            // no match the text is empty.
            val text = options.find {
                it.id == formControl.value.value
            }?.desc ?: ""
            androidx.compose.material.OutlinedTextField(
                value = text,
                onValueChange = {
                    // nothing for readOnly = true
                },
                modifier = mergedTextFieldModifier,
                enabled = enabled,
                readOnly = true,
                label = { Text(label) },
                placeholder = { Text(placeholder) },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expandedState.value
                    )
                },
                colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(),
            )

            ExposedDropdownMenu(
                expanded = enabled && expandedState.value,
                onDismissRequest = {
                    expandedState.value = false
                }
            ) {
                // Items appear in list order, and clicking one stores its id and closes the menu.
                options.forEach { item ->
                    androidx.compose.material.DropdownMenuItem(
                        onClick = {
                            formControl.setValue(item.id, true)
                            expandedState.value = false
                        }
                    ) {
                        Text(item.desc)
                    }
                }
            }
        }
    }
}
