/*
 * Handles a failed start: it logs the throwable, emits a notification with a failure status and a
 * stop action, waits three seconds and returns true. The parameters match the shape of the
 * retryWhen predicate, where true asks for another attempt; the attempt count p3 is never read.
 */
package app.bradanor.actions

import app.bradanor.services.StartStopService
import android.app.Notification
import bluetooth.BtDevice
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class StartFailureHandler(private val request: BtDevice, private val service: StartStopService) : suspend (FlowCollector<Notification>, Throwable, Long) -> Boolean {

    override suspend fun invoke(p1: FlowCollector<Notification>, p2: Throwable, p3: Long): Boolean {
        Logger.e(p2, "Could not start AA")
        val status = service.getString(2131952112)
        val actions = arrayOf(StartStopService.buildStopAction(service))
        val notification = service.buildNotification(request.name, status, *actions)
        p1.emit(notification)
        delay(3000L)
        return true
    }
}
