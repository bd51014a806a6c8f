/*
 * Gates Compose content behind runtime permissions, using Accompanist's multiple-permission state.
 * HardPermissionsCheck shows its content only once every listed permission is granted. Until then
 * it requests them when that branch first enters composition and shows a blocking dialog whose
 * confirm either asks again or opens the app settings. SoftPermissionDialog offers the same prompt
 * but leaves both actions to the caller.
 */
package app.bradanor.views.shared.dialogs

import android.app.Activity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.bradanor.R
import app.bradanor.util.openSettings
import app.bradanor.views.shared.SimpleTextButton
import app.bradanor.views.shared.stringResource
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HardPermissionsCheck(
    permissions: List<String>,
    text: Int,
    content: @Composable () -> Unit
) {
    // The composition must be hosted by an Activity, or this cast throws ClassCastException.
    val context = LocalContext.current as Activity
    val permissionState = rememberMultiplePermissionsState(permissions)

    // A grant updates permissionState and causes recomposition, which swaps the dialog for
    // content.
    return if (permissionState.allPermissionsGranted) {
        content()
    } else {
        // The Unit key launches the request once per entry into this branch, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            permissionState.launchMultiplePermissionRequest()
        }
        HardPermissionDialog(
            text = text,
            onConfirm = {
                // Without a rationale the system won't ask again, so send the user to the app settings
                if (permissionState.shouldShowRationale) {
                    permissionState.launchMultiplePermissionRequest()
                } else {
                    context.openSettings()
                }
            }
        )
    }
}

@Composable
fun SoftPermissionDialog(
    text: Int,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The empty onDismissRequest means back presses and outside taps never close the dialog, so
    // one of the two buttons must be used.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            SimpleTextButton(
                text = R.string.grant,
                onClick = onConfirm
            )
        },
        dismissButton = {
            SimpleTextButton(
                text = R.string.cancel,
                onClick = onDismiss
            )
        },
        title = {
            Text(stringResource(R.string.permission_required))
        },
        text = {
            Text(stringResource(text))
        }
    )
}

@Composable
fun HardPermissionDialog(
    text: Int,
    onConfirm: () -> Unit
) {
    // Exit finishes this Activity, so the user cannot get past this dialog without granting.
    val context = LocalContext.current

    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            SimpleTextButton(
                text = R.string.grant,
                onClick = onConfirm
            )
        },
        dismissButton = {
            SimpleTextButton(
                text = R.string.exit,
                onClick = { (context as Activity).finish() }
            )
        },
        title = {
            Text(stringResource(R.string.permission_required))
        },
        text = {
            Text(stringResource(text))
        }
    )
}
