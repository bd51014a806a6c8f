/*
 * Shows a troubleshooting step that explains Bluetooth accessories and offers a button that opens
 * the system Bluetooth settings. When that settings screen returns, the flow navigates to
 * nextRoute. The snackbar host state is created here and passed to the shared scaffold.
 */
@file:JvmName("BluetoothAccessoriesKt")

package app.bradanor.views.troubleshooting

import android.content.Intent
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.theme.defaultTextModifier
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

@Composable
fun BluetoothAccessories(nextRoute: String, navController: NavController) {
    // Remembered so that the same snackbar host survives recomposition instead of being recreated
    // each frame.
    val scaffoldState = remember { SnackbarHostState() }

    TroubleshootingScaffold(R.string.bt_accessories_title, navController, scaffoldState) {
        Text(
            text = stringResource(R.string.bt_accessories_desc),
            modifier = defaultTextModifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        // Continue to the next step once the user returns from the Bluetooth settings
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is not inspected, so backing out of the settings screen without changes
            // still moves on to the next step.
            navController.navigate(nextRoute)
        }

        PrimaryButton(
            text = stringResource(R.string.open_bluetooth_settings)
        ) {
            // Launching through the registered launcher, rather than a plain startActivity, is
            // what makes the return trigger the navigation callback above.
            launcher.launch(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }
}
