/*
 * Logs the text of firmware update Message events at debug level and ignores every other event
 * type.
 */
package app.bradanor.manager

import app.bradanor.model.SWUpdateEvent
import timber.log.Timber

internal class AAWDeviceManagerDoUpdateStatusHandler {
    suspend operator fun invoke(event: SWUpdateEvent) {
        if (event is SWUpdateEvent.Message) {
            Timber.d("Firmware update message: ${event.text}")
        }
    }
}
