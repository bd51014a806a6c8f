package app.bradanor.views

import androidx.compose.runtime.Composable
import app.bradanor.repository.SettingsRepository

/**
 * nextRoute is the callback that moves on from "aa_battery_settings"; the caller builds it on every
 * recomposition, so it should be cheap to build.
 */
@Composable
internal fun aaBatterySettingsScreen(
    nextRoute: () -> Unit,
    settingsRepository: SettingsRepository,
) = app.bradanor.views.setup.phone.AABatterySettings(
    nextRoute,
    settingsRepository
)
