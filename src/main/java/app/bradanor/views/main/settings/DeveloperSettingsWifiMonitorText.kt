/*
 * Provides a composable that renders the enable_wifi_monitor string resource as plain text with
 * default styling.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal val DeveloperSettingsWifiMonitorText: @Composable () -> Unit = {
    Text(text = stringResource(R.string.enable_wifi_monitor))
}
