/*
 * Holds one form field's value in Compose state, with its error list and validity recomputed from
 * that value and a touched flag set by user edits. Call setValue rather than writing value
 * directly, so that touched and valueChange stay in step.
 */
package app.bradanor.views.shared.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.bradanor.util.StringResWithArgs

open class FormControl<T>(
    initialValue: T,
    private val validators: List<(T) -> StringResWithArgs?>,
    private val valueChange: ((T) -> Unit)? = null
) {
    var value: MutableState<T> = mutableStateOf(initialValue)

    /**
     * Runs each validator on the current value and keeps only the non-null messages. Because value
     * is read inside, the list is recomputed whenever value changes.
     */
    val errors: State<List<StringResWithArgs>> = derivedStateOf {
        validators.mapNotNull { it(value.value) }
    }

    val valid: State<Boolean> = derivedStateOf {
        errors.value.isEmpty()
    }

    val touched: MutableState<Boolean> = mutableStateOf(false)

    open fun setValue(value: T, byUser: Boolean = false) {
        if (byUser) {
            touched.value = true
        }

        val oldValue = this.value.value
        this.value.value = value

        // Only user-driven changes to a different value are reported
        if (value != oldValue && byUser) {
            valueChange?.invoke(value)
        }
    }
}
