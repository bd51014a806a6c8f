/*
 * Renders a single-line outlined text input that is bound to a FormControl, with an error line
 * beneath it. The control's value passes through converter.to into the field, and each edit passes
 * back through converter.from into setValue. A focus listener and the control's touched flag
 * together decide when errors appear: only after the field has been focused and then left. The
 * message for the first error is resolved through the translation-aware stringResource.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.bradanor.views.shared.form.FormControl

/**
 * The suppression covers casting the shared NoopConverter default to TextConverter<T>.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> SimpleTextField(
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    formControl: FormControl<T>,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    converter: TextConverter<T> = NoopConverter as TextConverter<T>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Set once the field has gained focus, so leaving it marks the control as touched
        val focused = remember { mutableStateOf(false) }
        val colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            disabledContainerColor = Color.Transparent,
            focusedBorderColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = Color.LightGray,
        )
        OutlinedTextField(
            value = converter.to(formControl.value.value),
            onValueChange = { newValue -> formControl.setValue(converter.from(newValue), true) },
            modifier = modifier.then(Modifier.onFocusChanged {
                // Compose reports the initial unfocused state when the modifier attaches.
                // Requiring an earlier focus keeps that first callback from marking the control
                // touched.
                if(it.isFocused) {
                    focused.value = true
                } else if(focused.value) {
                    formControl.touched.value = true
                }
            }),
            enabled = enabled,
            label = { Text(label) },
            placeholder = { Text(placeholder) },
            isError = !formControl.valid.value && formControl.touched.value,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            colors = colors,
        )
        // Only the first error is shown. Without touched, the string is empty, but the Text below
        // is still emitted.
        val errorText = if(formControl.touched.value && formControl.errors.value.isNotEmpty()) {
            val err = formControl.errors.value[0]
            // The error's params are spread as format arguments into its resource string.
            stringResource(err.id, *err.params)
        } else {
            ""
        }
        Text(
            text = errorText,
            modifier = Modifier.padding(start = 6.dp, top = 3.dp),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
