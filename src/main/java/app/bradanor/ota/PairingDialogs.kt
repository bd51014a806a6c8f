/*
 * Draws the pairing rename dialog in layers chosen by mode. Mode 0 lays out the title, the info
 * text and three buttons. Mode 1 wraps that same content in a Surface that uses the alert dialog's
 * shape, color and elevation. Any other mode goes to showConfirmDialog. The constructors only fix
 * the mode, and the callbacks pass straight through to the button actions.
 */
package app.bradanor.ota

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import widgets.DialogButton

class PairingDialogs private constructor(
    private val mode: Int,
    private val onDismiss: (Any?) -> Unit,
    private val onConfirm: () -> Unit
) {
    // This form always draws the whole dialog screen; the int argument is not used.
    constructor(onDismiss: (Any?) -> Unit, onConfirm: () -> Unit, unused: Int) : this(2, onDismiss, onConfirm)

    /**
     * The trailing byte only selects this overload so that a caller can choose the mode; its value
     * is ignored.
     */
    constructor(onDismiss: (Any?) -> Unit, onConfirm: () -> Unit, mode: Int, marker: Byte) :
        this(mode, onDismiss, onConfirm)

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Column(Modifier.padding(24.dp)) {
                    Text(
                        stringResource(R.string.phone_selection_rename_phone_title),
                        Modifier.padding(bottom = 24.dp),
                        style = MaterialTheme.typography.headlineSmall
                    )
                    Text(stringResource(R.string.phone_selection_rename_phone_info))
                    Column(Modifier.padding(15.dp)) {
                        // Each action is remembered against its callback, so recomposition reuses
                        // it until the callback instance changes.
                        val first = remember(onDismiss) { OptionAction(onDismiss, 0) }
                        DialogButton(R.string.phone_selection_rename_password_field, first)
                        val second = remember(onDismiss) { OptionAction(onDismiss, 1) }
                        DialogButton(R.string.phone_selection_rename_cancel, second)
                        val third = remember(onConfirm) { CallbackAction(0, onConfirm) }
                        DialogButton(R.string.phone_selection_rename_apply, third)
                    }
                }
            }

            1 -> {
                Surface(
                    shape = AlertDialogDefaults.shape,
                    color = AlertDialogDefaults.containerColor,
                    tonalElevation = AlertDialogDefaults.TonalElevation
                ) {
                    // A mode 0 instance is built on each recomposition; the literal 0 converts to
                    // the Byte marker, which picks the constructor that takes a mode.
                    PairingDialogs(onDismiss, onConfirm, 0, 0)()
                }
            }

            else -> {
                showConfirmDialog(onDismiss, onConfirm)
            }
        }
    }
}
