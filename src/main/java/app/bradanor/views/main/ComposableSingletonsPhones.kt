/*
 * Holds prebuilt composable content created once and shared by every use: a text label, up and
 * down arrow icons described as raising and lowering priority, a delete icon described as
 * unpairing a phone, and an empty placeholder.
 */
package app.bradanor.views.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal object ComposableSingletonsPhones {
    val lambda1: @Composable () -> Unit = {
        Text(stringResource(R.string.prefer_last_connected_phone))
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowUpward,
            stringResource(R.string.increase_priority)
        )
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowDownward,
            stringResource(R.string.decrease_priority)
        )
    }

    /**
     * Same icon and description as the lambda in ComposableSingletonsDevices, but a separate
     * instance.
     */
    val lambda4: @Composable () -> Unit = {
        Icon(
            Icons.Default.Delete,
            stringResource(R.string.unpair_phone)
        )
    }

    // Renders nothing.
    val lambda5: @Composable () -> Unit = {
    }
}
