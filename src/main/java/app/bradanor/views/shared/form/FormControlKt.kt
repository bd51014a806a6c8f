/*
 * Supplies a remembered FormControl for composables, plus validators that return a message
 * resource with its format arguments when a value fails, or null when it passes.
 */
@file:JvmName("FormControlKt")

package app.bradanor.views.shared.form

import android.util.Patterns
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bradanor.R
import app.bradanor.util.StringResWithArgs

/**
 * The control is built once per call site, because remember has no keys here, so later changes to
 * these arguments are ignored.
 */
@Composable
fun <T> rememberFormControl(
    initialValue: T,
    validators: List<(T) -> StringResWithArgs?> = emptyList(),
    valueChange: ((T) -> Unit)? = null
) =
    remember {
        FormControl(initialValue, validators, valueChange)
    }

fun requiredValidator(it: Any?) = if (it == null) StringResWithArgs(R.string.required_field, arrayOf()) else null

/**
 * Null counts as invalid, so an optional email field left null still reports an error.
 */
fun emailValidator(it: String?) = if (it == null || !Patterns.EMAIL_ADDRESS.matcher(it).matches()) StringResWithArgs(R.string.invalid_email_address, arrayOf()) else null

/**
 * Example: minLengthValidator(3) rejects "ab" with argument 3 and accepts "abc". Null is rejected
 * here as well as in maxLengthValidator.
 */
fun minLengthValidator(minLength: Int): (String?) -> StringResWithArgs? = {
    if (it == null || it.length < minLength) StringResWithArgs(R.string.error_min_length, arrayOf(minLength)) else null
}

fun maxLengthValidator(maxLength: Int): (String?) -> StringResWithArgs? = {
    if (it == null || it.length > maxLength) StringResWithArgs(R.string.error_max_length, arrayOf(maxLength)) else null
}
