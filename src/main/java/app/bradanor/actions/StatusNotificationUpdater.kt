/*
 * Picks the notification stream for one device from two flags. If the third flag is false, or
 * failing that the second, it emits one notification with a stop action and a settings shortcut.
 * Only when both are true does it forward every notification from a flow that watches the device,
 * keeping the collector suspended in emitAll until that flow ends.
 */
package app.bradanor.actions

import app.bradanor.background.ProbeFlowLambda
import app.bradanor.services.StartStopService
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import bluetooth.BtDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import notifications.NotificationAction

class StatusNotificationUpdater(private val request: BtDevice, private val service: StartStopService) : suspend (FlowCollector<Notification>, Boolean, Boolean) -> Unit {

    override suspend fun invoke(p1: FlowCollector<Notification>, p2: Boolean, p3: Boolean) {
        // Checked before p2, so a false p3 wins even when p2 is also false.
        if (!p3) {
            val message = service.getString(2131952173)
            // Slot 0 holds the stop action and slot 1 a settings shortcut; both are filled before
            // the array is spread into buildNotification.
            val actions = arrayOfNulls<NotificationAction>(2)
            actions[0] = StartStopService.buildStopAction(service)
            val settingsLabel = service.getString(2131952179)
            val settingsIntent = service.intentFactory.value.create().apply { flags = 268435456 }
            val settingsPendingIntent = PendingIntent.getActivity(service, 0, settingsIntent, 201326592)
            actions[1] = NotificationAction(2131231201, settingsLabel, settingsPendingIntent)
            val notification = service.buildNotification(request.name, message, *actions)
            p1.emit(notification)
        } else if (!p2) {
            val message = service.getString(2131952708)
            val actions = arrayOfNulls<NotificationAction>(2)
            actions[0] = StartStopService.buildStopAction(service)
            val settingsLabel = service.getString(2131952181)
            // Here the shortcut opens the system Wi-Fi settings panel instead of an activity from
            // intentFactory.
            val settingsIntent = Intent("android.settings.panel.action.WIFI").apply { flags = 268435456 }
            val settingsPendingIntent = PendingIntent.getActivity(service, 0, settingsIntent, 201326592)
            actions[1] = NotificationAction(2131231201, settingsLabel, settingsPendingIntent)
            val notification = service.buildNotification(request.name, message, *actions)
            p1.emit(notification)
        } else {
            val isBelowAndroid10 = StartStopService.isBelowAndroid10
            // transformLatest cancels the ProbeFlowLambda work for an older device value as soon
            // as a newer one arrives, so only the latest value is processed.
            val connectionFlow = service.settings.value.watchDevice(request.address).transformLatest(ProbeFlowLambda(request, null, service))
            val connectedFlow = StartAaCollector(service, request, 1)
            // onStart makes StartAaCollector with kind 1 emit the starting notification before any
            // watched value is collected.
            val durationFlow = connectionFlow.onStart(connectedFlow)
            val backgroundFlow = durationFlow.onCompletion(ReconnectCoroutine(4, null))
            p1.emitAll(backgroundFlow)
        }
    }
}
