package app.bradanor.views.main

import app.bradanor.proto.Database
import app.bradanor.proto.copy

/**
 * Builds a suspend settings transform returning a copy of the input whose auto-update firmware
 * flag is the captured boolean, other fields unchanged.
 */
internal class SetAutoUpdateFirmwareSettings(
        private val state: Boolean
) : suspend (Database.Settings) -> Database.Settings {
        override suspend fun invoke(settings: Database.Settings): Database.Settings {
                return settings.copy {
                        autoUpdateFirmware = state
                }
        }
}
