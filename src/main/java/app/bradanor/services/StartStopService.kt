/*
 * Runs a foreground service that tracks one connected device id and turns START and STOP intents
 * into coroutine jobs: START launches a connect task that replaces any earlier one, and STOP
 * launches a stop task. connectJob, stopJob and connectedDeviceId are the state those branches
 * read and replace. startForegroundSafely posts currentNotification, which changes through
 * updateNotification. The companion builds a status flow whose source depends on whether the
 * device runs below Android 10, and it also builds the notification action that sends STOP.
 */
package app.bradanor.services

import app.bradanor.actions.ServiceActionCoroutine
import app.bradanor.actions.StartAaCollector
import app.bradanor.actions.StartFailureHandler
import app.bradanor.actions.StatusNotificationUpdater
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.bradanor.R
import app.bradanor.util.combineLatest
import background.ConnectCoroutine
import app.bradanor.background.ExceptionTransparentFlow
import app.bradanor.background.NetworkResolver
import background.WifiStateObserver
import foreground.ForegroundHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import logging.LogHolder
import org.koin.android.ext.android.inject
import requests.RequestStateHolder

/**
 * Foreground service handling start and stop requests for a device
 */
class StartStopService : LifecycleService() {
    val statusRepository: StatusRepository by inject()

    val networkResolver: NetworkResolver by inject()

    val wifiStateObserver: WifiStateObserver by inject()

    val settingsRepository: SettingsRepository by inject()

    private lateinit var notificationManager: NotificationManager

    lateinit var wifiManager: WifiManager

    /**
     * Job for the most recent connect. It is cancelled and passed to the next connect task when
     * START names a different device.
     */
    private var connectJob: Job? = null

    /**
     * Pending stop task. A START for the already connected device cancels it without starting a
     * new connect.
     */
    private var stopJob: Job? = null

    /**
     * Id from the last START that named a new device, and STOP compares its extra against this.
     */
    private var connectedDeviceId: String? = null

    private lateinit var currentNotification: Notification

    companion object {
        // Below Android 10
        private val legacyApi = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        private const val channelId = "start_stop"

        private const val notificationId = 30

        fun statusFlow(
            service: StartStopService,
            requestStateHolder: RequestStateHolder
        ): Flow<*> {
            // Below Android 10 the flow is StartAaCollector wrapped in ExceptionTransparentFlow
            // and retried according to StartFailureHandler. From Android 10 on it combines the
            // network state, the Wi-Fi state and StatusNotificationUpdater.
            if (legacyApi) {
                return ExceptionTransparentFlow(
                    StartAaCollector(
                        service,
                        requestStateHolder,
                    )
                ).retryWhen(
                    StartFailureHandler(
                        requestStateHolder,
                        service,
                    )
                )
            }
            return combineLatest(
                service.networkResolver.networkState,
                service.wifiStateObserver.state,
                StatusNotificationUpdater(
                    requestStateHolder,
                    service,
                )
            )
        }

        fun stopAction(service: StartStopService): NotificationCompat.Action {
            val title = service.getString(R.string.disconnect)
            val intent = Intent(service, StartStopService::class.java).apply {
                action = "STOP"
                // The id is put explicitly as null, so a STOP from this action never equals
                // connectedDeviceId and onStartCommand gets stopAll false.
                putExtra("deviceId", null as String?)
            }
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call and
            // refreshes its extras.
            val pendingIntent = PendingIntent.getForegroundService(
                service,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Action(R.drawable.close_notification, title, pendingIntent)
        }

        fun updateNotification(service: StartStopService, notification: Notification) {
            service.currentNotification = notification
            // Uses the same id as the foreground notification, so this replaces the visible
            // content. currentNotification is kept so that a later startForegroundSafely posts it
            // too.
            service.notificationManager.notify(notificationId, notification)
        }
    }

    fun buildNotification(
        title: String, text: String, vararg actions: NotificationCompat.Action?
    ): Notification {
        LogHolder.logger.v("$title $text")
        return NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(title)
            setTicker(title)
            setContentText(text)
            setSmallIcon(R.drawable.phone_bluetooth)
            setOngoing(true)
            setOnlyAlertOnce(false)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            actions.forEach { action -> action?.let { addAction(it) } }
        }.build()
    }

    private fun startForegroundSafely() {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // From API 30 the notification goes through ForegroundHelper without an id
                // argument, and below that the platform call uses notificationId 30.
                ForegroundHelper.startForegroundFixedId(
                    service = this,
                    notification = currentNotification
                )
            } else {
                startForeground(
                    notificationId, currentNotification
                )
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so onCreate and onStartCommand carry on even if the
            // foreground start fails.
            LogHolder.logger.e(e, "Start foreground failed")
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogHolder.logger.v("Service created")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        currentNotification = buildNotification(
            getString(R.string.service_name),
            getString(R.string.waiting_connection)
        )
        startForegroundSafely()
    }

    override fun onDestroy() {
        LogHolder.logger.v("OnDestroy called")
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // Runs before any validation, so the service is in the foreground even when the intent is
        // then rejected or the service stops itself.
        startForegroundSafely()
        if (intent == null) {
            throw IllegalStateException("Intent is null!")
        }
        val action = intent.action ?: throw IllegalStateException("Action is null!")
        val deviceId = intent.getStringExtra("deviceId")
        when (action) {
            "START" -> {
                if (deviceId == null) {
                    LogHolder.logger.v("Device ID is null, stopping service")
                    stopSelf()
                    return START_NOT_STICKY
                }
                val delay = intent.getBooleanExtra("delay", false)
                // A repeated START for the same device only cancels a pending stop and leaves the
                // running connect job untouched.
                if (deviceId == connectedDeviceId) {
                    stopJob?.cancel()
                    stopJob = null
                    LogHolder.logger.v("Received start for already connected device $connectedDeviceId, ignoring")
                } else {
                    // Example: a first START for A without delay gives false, and a later START
                    // for B gives true because A was connected. Any START with delay set gives
                    // true.
                    val cancelMask = connectedDeviceId != null || delay
                    connectedDeviceId = deviceId
                    val previousJob = connectJob
                    // The old job is cancelled but is still handed to ConnectCoroutine as
                    // previousJob.
                    previousJob?.cancel()
                    connectJob = null
                    stopJob?.cancel()
                    stopJob = null
                    connectJob = lifecycleScope.launch(
                        block = ConnectCoroutine(
                            this,
                            deviceId,
                            previousJob,
                            cancelMask,
                        )
                    )
                }
                // START_REDELIVER_INTENT asks the system to restart the service with this intent
                // if it is killed, so the device id is delivered again.
                return START_REDELIVER_INTENT
            }

            "STOP" -> {
                val storedItemId = connectedDeviceId
                if (storedItemId == null) {
                    LogHolder.logger.v("Stop called with no device connected, stopping service")
                    stopSelf()
                    return START_NOT_STICKY
                }
                // Example: with A connected, STOP with deviceId A gives stopAll true, and STOP
                // with no id or with id B gives false. Either way the new stop task replaces any
                // pending one.
                val stopAll = storedItemId == deviceId
                stopJob?.cancel()
                stopJob = lifecycleScope.launch(
                    block = ServiceActionCoroutine(
                        stopAll,
                        this,
                    )
                )
                return START_NOT_STICKY
            }

            else -> throw IllegalStateException("Invalid action $action")
        }
    }
}
