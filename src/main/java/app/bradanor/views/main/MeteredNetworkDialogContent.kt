/*
 * Shows the warning body for a download over a metered network: a headline, an explanation, and
 * three stacked buttons that report the user's choice back through onAccept or onDismiss.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.views.shared.SimpleTextButton
import app.bradanor.views.shared.stringResource

@Composable
internal fun MeteredNetworkDialogContent(
    onAccept: (downloadNow: Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    Column(Modifier.padding(24.dp)) {
        Text(
            text = stringResource(R.string.warning),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier.padding(bottom = 24.dp)
        )
        Text(
            text = stringResource(R.string.ota_metered_network)
        )
        // The extra padding sets the button group apart from the explanation text above it.
        Column(Modifier.padding(15.dp)) {
            // The flag tells the caller to start the download immediately; acting on it is left to
            // onAccept.
            SimpleTextButton(
                R.string.download_now,
                { onAccept(true) }
            )
            // Passing false defers the download rather than cancelling it.
            SimpleTextButton(
                R.string.download_later,
                { onAccept(false) }
            )
            SimpleTextButton(
                R.string.dismiss,
                { onDismiss() }
            )
        }
    }
}
