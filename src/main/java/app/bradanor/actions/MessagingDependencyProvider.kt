/*
 * Resolves a dependency from the scope of one MessagingService, picked by kind: 0 gives
 * AppSettings, 1 gives ResultSink, and every other value, negatives included, falls through to
 * DeviceRepository.
 */
package app.bradanor.actions

import app.bradanor.background.AppSettings
import app.bradanor.background.ResultSink
import app.bradanor.device.DeviceRepository
import app.bradanor.services.MessagingService
import di.Injection

class MessagingDependencyProvider(private val service: MessagingService, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Injection.scopeOf(service).get(null, null, AppSettings::class)
            1 -> Injection.scopeOf(service).get(null, null, ResultSink::class)
            else -> Injection.scopeOf(service).get(null, null, DeviceRepository::class)
        }
    }
}
