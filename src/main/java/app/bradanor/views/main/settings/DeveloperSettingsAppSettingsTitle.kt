/*
 * Provides a composable title that shows the app_settings string in white with the theme's small
 * headline style.
 */
package app.bradanor.views.main.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.bradanor.R
import app.bradanor.views.shared.stringResource

internal val DeveloperSettingsAppSettingsTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.app_settings),
        color = Color.White,
        style = MaterialTheme.typography.headlineSmall,
    )
}
