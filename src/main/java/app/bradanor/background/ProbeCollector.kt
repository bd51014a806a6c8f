package app.bradanor.background

import app.bradanor.device.AppSettingsRepository
import app.device.AppSettings

/** Applies settings changes and forwards the stored result to the sink. */
class ProbeCollector(
    val settings: AppSettingsRepository,
    val sink: ResultSink
) {
    val stateFlow = settings.settingsFlow

    /** Updates the stored settings with [transform] and pushes the result to the sink. */
    suspend fun collect(transform: suspend (AppSettings) -> AppSettings) {
        sink.sendUpdates(settings.dataStore.updateData(transform))
    }
}
