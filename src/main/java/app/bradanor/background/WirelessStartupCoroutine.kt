/*
 * Runs as a flow step with two modes chosen by kind. In kind 0 the value is a completion cause;
 * after a normal completion it calls finish with the name and may run the pending action. In kind
 * 1 the value is a connected flag, and the step emits notifications into the collector. While the
 * device is not connected it loops as long as the coroutine is active: emit a notification, start
 * the wireless setup activity with the connection's details, wait, emit another notification, wait
 * again.
 */
package app.bradanor.background

import actions.PendingAction
import android.content.Intent
import android.net.wifi.WifiInfo
import android.os.Build
import app.bradanor.services.StartStopService
import bluetooth.BtDevice
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Flow step with two uses: kind 0 runs when a flow completes, kind 1 keeps
 * starting the Android Auto wireless setup until the device is connected.
 */
class WirelessStartupCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val third: Any?,
) {
    /**
     * Sets kind 0; flag decides whether the action runs after finish.
     */
    constructor(settings: AppSettings, name: String, flag: Boolean, action: PendingAction) :
        this(0, settings, name, flag, action)

    /**
     * Sets kind 1; flag is fixed to false and is not read by this kind.
     */
    constructor(service: StartStopService, device: BtDevice, connection: WifiConnection) :
        this(1, service, device, false, connection)

    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                // Nothing more to do when the flow ended with an error.
                if (value as Throwable? != null) return
                (first as AppSettings).finish(second as String)
                // The pending action runs only after finish, and only when flag is set.
                if (flag) {
                    (third as PendingAction).execute()
                }
            }

            else -> {
                val connected = value as Boolean
                val service = first as StartStopService
                val device = second as BtDevice
                // When already connected, one notification is emitted and the loop is never
                // entered.
                if (connected) {
                    collector.emit(
                        service.buildNotification(device.name, service.getString(2131951616), service.createPendingIntent())
                    )
                    return
                }
                // The loop has no exit besides cancellation. Each pass lasts at least 18 seconds
                // (15000 ms plus 3000 ms), and a cancellation during delay throws
                // CancellationException out of invoke.
                while (currentCoroutineContext().isActive) {
                    collector.emit(
                        service.buildNotification(device.name, service.getString(2131952642), service.createPendingIntent())
                    )
                    val intent = Intent()
                    val connection = third as WifiConnection
                    intent.setClassName(
                        "com.google.android.projection.gearhead",
                        "com.google.android.apps.auto.wireless.setup.service.impl.WirelessStartupActivity",
                    )
                    // Android requires NEW_TASK to start an activity from a context that is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val hostAddress = connection.hostAddress
                    val capabilities = connection.capabilities
                    intent.putExtra("PARAM_HOST_ADDRESS", hostAddress)
                    intent.putExtra("PARAM_SERVICE_PORT", 5000)
                    intent.putExtra("WIFI_Q_ENABLED", true)
                    intent.putExtra("PARAM_SERVICE_WIFI_NETWORK", connection.network)
                    // On API 29 and above, a non-null transportInfo is cast to WifiInfo. Otherwise
                    // the value comes from the WifiManager's connectionInfo.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && capabilities.transportInfo != null) {
                        intent.putExtra("wifi_info", capabilities.transportInfo as WifiInfo)
                    } else {
                        intent.putExtra("wifi_info", service.wifiManager.connectionInfo)
                    }
                    service.startActivity(intent)
                    // The step waits 15 seconds after starting the activity before emitting the
                    // next notification.
                    delay(15000L)
                    collector.emit(
                        service.buildNotification(device.name, service.getString(2131952128), service.createPendingIntent())
                    )
                    delay(3000L)
                }
            }
        }
    }
}
