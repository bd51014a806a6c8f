/*
 * Holds one prebuilt composable that draws a delete icon whose content description is the
 * unpair-phone string, created once so every use shares the same lambda instance.
 */
package app.bradanor.views.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal object ComposableSingletonsDevices {
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            stringResource(R.string.unpair_phone)
        )
    }
}
