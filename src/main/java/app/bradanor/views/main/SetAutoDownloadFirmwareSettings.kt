/*
 * Builds a suspend settings transform that returns a copy of the input with its auto-download
 * firmware field set to the captured state, other fields carried over.
 */
package app.bradanor.views.main

import app.bradanor.proto.Database
import app.bradanor.proto.copy

internal class SetAutoDownloadFirmwareSettings(
        private val state: Database.AutoDownloadFirmware
) : suspend (Database.Settings) -> Database.Settings {

        override suspend fun invoke(settings: Database.Settings): Database.Settings {
                return settings.copy {
                        autoDownloadFirmware = state
                }
        }
}
