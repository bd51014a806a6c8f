package app.bradanor.views

import androidx.compose.runtime.Composable
import app.bradanor.repository.SettingsRepository

/**
 * nextRoute is the callback that moves on from "enable_aa"; that key must stay in step with the
 * keys nextStep handles.
 */
@Composable
internal fun enableAaScreen(
    nextRoute: () -> Unit,
    settingsRepository: SettingsRepository,
) = app.bradanor.views.setup.phone.EnableAA(
    nextRoute,
    settingsRepository
)
