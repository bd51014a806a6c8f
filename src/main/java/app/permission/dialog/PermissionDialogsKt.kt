/*
 * Builds the app's Material3 dialogs and a runtime-permission gate as composables. MessageDialog
 * wraps a text resource in a composable and passes it to InfoDialog. InfoDialog shows a single
 * button that calls onDismiss. ConfirmResDialog turns resource ids into strings and hands them to
 * ConfirmDialog. RequirePermissions uses Accompanist state to request permissions and shows
 * PermissionRationaleDialog until they are all granted. Every dialog is shown only while it is
 * composed, so the caller must stop composing it from the callbacks it supplies.
 */
package app.permission.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

/**
 * Wrapper with fixed content. It passes one title id and one text id to MessageDialog and keeps
 * the default button, so the caller supplies only onDismiss. The wrappers below follow the same
 * pattern.
 */
@Composable
fun MessageDialog2131951686(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131951686, onDismiss = onDismiss)
}

@Composable
fun MessageDialog2131951748(onDismiss: () -> Unit) {
    MessageDialog(2131951747, 2131951748, onDismiss = onDismiss)
}

@Composable
fun MessageDialog2131951744(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131951744, onDismiss = onDismiss)
}

/**
 * The empty onDismissRequest means a back press or an outside tap does not close this dialog. OK
 * runs onConfirm. Cancel finishes the host activity, or does nothing if the context is not an
 * Activity, because the safe cast yields null.
 */
@Composable
fun PermissionRationaleDialog(onConfirm: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = { (context as? Activity)?.finish() }) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = { Text(stringResource(2131951656)) },
    )
}

/** Shows [content] once all [permissions] are granted, otherwise requests them and shows a rationale. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequirePermissions(permissions: ArrayList<String>, content: @Composable () -> Unit) {
    // Used only to build and start the app-settings intent in the branch where no prompt can be
    // shown.
    val activity = LocalActivity.current as Activity
    // This remembered state recomposes the function when grant results change, so content appears
    // as soon as allPermissionsGranted becomes true.
    val permissionsState = rememberMultiplePermissionsState(permissions)
    if (permissionsState.allPermissionsGranted) {
        content()
    } else {
        // Keying on Unit launches the request once each time the denied branch enters composition.
        // Later recompositions while permissions are still denied do not repeat the request.
        LaunchedEffect(Unit) {
            permissionsState.launchMultiplePermissionRequest()
        }
        // The rationale is composed together with the system prompt. It stays until every
        // permission is granted or the user cancels.
        PermissionRationaleDialog(onConfirm = {
            if (permissionsState.shouldShowRationale) {
                permissionsState.launchMultiplePermissionRequest()
            } else {
                // The system no longer shows the prompt, so send the user to the app settings
                activity.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.packageName, null),
                    ),
                )
            }
        })
    }
}

/**
 * A tap on an option calls onSelect and then onDismissRequest, so the caller receives the value
 * before being asked to close the dialog. The bottom button only dismisses. With an empty options
 * list, the dialog shows just the title and that button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun singleChoiceDialog(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    options: List<String>,
    onSelect: (String) -> Unit,
) {
    BasicAlertDialog(onDismissRequest = onDismissRequest, modifier = modifier) {
        Surface(shape = MaterialTheme.shapes.extraLarge) {
            Column(Modifier.padding(vertical = 24.dp)) {
                Text(
                    stringResource(2131952167),
                    modifier = Modifier.padding(horizontal = 24.dp),
                    style = MaterialTheme.typography.headlineSmall,
                )
                options.forEach { option ->
                    OptionItem(option) {
                        onSelect(option)
                        onDismissRequest()
                    }
                }
                TextButton(onClick = onDismissRequest, modifier = Modifier.padding(horizontal = 24.dp)) {
                    Text(stringResource(2131952508))
                }
            }
        }
    }
}

/**
 * heightIn applies before padding, so the row is at least 48dp tall including its 8dp top and
 * bottom padding. That leaves at least 32dp inside. clickable comes after padding, so only that
 * inner area reacts to taps.
 */
@Composable
fun OptionItem(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

/**
 * Reuses InfoDialog by turning a string resource into the composable text slot that InfoDialog
 * expects.
 */
@Composable
fun MessageDialog(titleRes: Int, textRes: Int, buttonRes: Int = 2131952526, onDismiss: () -> Unit) {
    InfoDialog(titleRes, { Text(stringResource(textRes)) }, buttonRes, onDismiss)
}

/**
 * The button and an outside tap both call onDismiss. The empty dismissButton slot leaves a single
 * button. Passing text as a composable lets callers show more than a plain string.
 */
@Composable
fun InfoDialog(
    titleRes: Int,
    text: @Composable () -> Unit,
    buttonRes: Int = 2131952526,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(buttonRes)) }
        },
        dismissButton = {},
        title = { Text(stringResource(titleRes)) },
        text = text,
    )
}

@Composable
fun MessageDialog2131952622(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131952622, onDismiss = onDismiss)
}

@Composable
fun MessageDialog2131952623(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131952623, onDismiss = onDismiss)
}

@Composable
fun MessageDialog2131952624(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131952624, onDismiss = onDismiss)
}

/**
 * Each id is resolved with stringResource during composition. The default ids are the same as
 * ConfirmDialog's default strings, so leaving them out gives the same labels.
 */
@Composable
fun ConfirmResDialog(
    textRes: Int,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    titleRes: Int = 2131952694,
    confirmRes: Int = 2131952526,
    dismissRes: Int = 2131951726,
) {
    ConfirmDialog(
        stringResource(textRes),
        onDismiss,
        onConfirm,
        stringResource(titleRes),
        stringResource(confirmRes),
        stringResource(dismissRes),
    )
}

/**
 * The default values call stringResource, which works because default arguments of a composable
 * are evaluated in composable context. Cancel and an outside tap both call onDismiss. onConfirm
 * does not close the dialog itself, so the caller must stop composing it.
 */
@Composable
fun ConfirmDialog(
    text: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String = stringResource(2131952694),
    confirmText: String = stringResource(2131952526),
    dismissText: String = stringResource(2131951726),
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmText) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(dismissText) }
        },
        title = { Text(title) },
        text = { Text(text) },
    )
}

/**
 * Unlike ConfirmDialog, a back press or an outside tap is ignored here, so only the two buttons
 * end the dialog.
 */
@Composable
fun ConfirmActionDialog(textRes: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(android.R.string.dialog_alert_title)) },
        text = { Text(stringResource(textRes)) },
    )
}

@Composable
fun MessageDialog2131952639(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131952639, onDismiss = onDismiss)
}

@Composable
fun MessageDialog2131952640(onDismiss: () -> Unit) {
    MessageDialog(2131952621, 2131952640, onDismiss = onDismiss)
}

/**
 * There are two buttons on the confirm side. The alternate button calls onSave(false) and stays
 * active. The save button calls onSave(true) and is disabled while enabled is false. Cancel and an
 * outside tap call onDismiss.
 */
@Composable
fun SaveDialog(
    titleRes: Int,
    textRes: Int,
    saveRes: Int = 2131952176,
    alternateRes: Int = 2131952146,
    noteRes: Int? = null,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onSave: (Boolean) -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            Row {
                TextButton(onClick = { onSave(false) }) { Text(stringResource(alternateRes)) }
                TextButton(onClick = { onSave(true) }, enabled = enabled) { Text(stringResource(saveRes)) }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) }
        },
        title = { Text(stringResource(titleRes)) },
        text = {
            Column {
                Text(stringResource(textRes))
                // When noteRes is null, only the main text is shown. Otherwise the note appears as
                // a second line beneath it.
                if (noteRes != null) {
                    Text(stringResource(noteRes))
                }
            }
        },
    )
}
