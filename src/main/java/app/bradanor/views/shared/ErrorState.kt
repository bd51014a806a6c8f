package app.bradanor.views.shared

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.bradanor.R

/**
 * An error shown as a snackbar. Retryable offers a retry action; NonRetryable calls onDismiss once
 * the snackbar is gone.
 */
sealed class ErrorState(@StringRes val message: Int) {
    class Retryable(@StringRes message: Int, val retry: () -> Unit) : ErrorState(message)
    class NonRetryable(@StringRes message: Int, val onDismiss: () -> Unit) : ErrorState(message)

    @Composable
    fun SnackBar(snackbarHostState: SnackbarHostState) {
        val text = stringResource(message)
        val actionLabel = if (this is Retryable) stringResource(R.string.retry) else null
        // Keyed on this error, so each new error shows once and a recomposition does not repeat it.
        LaunchedEffect(this) {
            val result = snackbarHostState.showSnackbar(text, actionLabel)
            when (this@ErrorState) {
                is Retryable -> if (result == SnackbarResult.ActionPerformed) retry()
                is NonRetryable -> onDismiss()
            }
        }
    }
}
