package app.bradanor.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.bradanor.R
import connection.ConnectionHandler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import managers.AawDeviceManager
import managers.AawNetworkManager
import managers.ConnectionStateManager
import managers.PermissionsManager
import timber.log.Timber

/**
 * Persistent foreground service to handle connections to AAW devices.
 */
@AndroidEntryPoint
class AAService : LifecycleService() {
    companion object {
        /**
         * Read once when the class loads, since the SDK level cannot change while the process
         * runs.
         */
        private val isBelowAndroid10 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        /**
         * Builds a [Flow] that hands the availability of the dedicated wifi network, combined with
         * the granted permissions, to the connection handler
         */
        @SuppressLint("MissingPermission")
        fun AAService.buildConnectionFlow(connectionHandler: ConnectionHandler): Flow<Boolean> =
            if (isBelowAndroid10) {
                // Network availability can't be observed here, so connect directly
                flow {
                    // The flow emits once, and the handler runs with true without waiting for
                    // network or permission state.
                    emit(connectionHandler(true))
                }.onCompletion {
                    connectionHandler(false)
                }
            } else {
                // True only while the network is available and no permission is missing. mapLatest
                // cancels a running handler call as soon as a newer value arrives.
                aawNetworkManager.availability
                    .combine(permissionsManager.missingPermissions) { availability, missingPermissions ->
                        availability && missingPermissions.isEmpty()
                    }.mapLatest { connectionHandler(it) }
            }

        /** Creates the "Stop" action */
        fun createStopAction(service: AAService): NotificationCompat.Action {
            val intent = Intent(service, AAService::class.java).apply {
                // The deviceId extra is null, so in the STOP branch a connected device never
                // matches it and stopSelf is false. With no device connected, the service stops.
                action = "STOP"
                putExtra("deviceId", null as String?)
            }
            // getForegroundService needs API 26 or higher. FLAG_IMMUTABLE keeps the intent's
            // action and extras from being changed by the sender.
            return NotificationCompat.Action(
                R.drawable.baseline_refresh_24,
                service.getString(R.string.stop_service),
                PendingIntent.getForegroundService(
                    service,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }

        /** Notifies the notification manager with the current notification */
        fun showNotification(service: AAService, notification: Notification) {
            service.currentNotification = notification
            // Id 30 matches the one passed to startForeground, so this replaces the foreground
            // notification instead of adding another.
            service.notificationManager.notify(30, notification)
        }
    }

    @Inject
    lateinit var aawNetworkManager: AawNetworkManager
    @Inject
    var aawDeviceManager: @JvmSuppressWildcards AawDeviceManager? = null
    @Inject
    lateinit var permissionsManager: PermissionsManager
    @Inject
    var connectionStateManager: @JvmSuppressWildcards ConnectionStateManager? = null
    lateinit var notificationManager: NotificationManager
    lateinit var wifiManager: WifiManager
    private var startJob: Job? = null
    private var connectJob: Job? = null

    // State
    private var connectedDeviceId: String? = null
    /**
     * Set in onCreate before the first startForegroundSafely call, which reads it.
     */
    private lateinit var currentNotification: Notification

    /** To ensure that this service stays foregrounded */
    private fun startForegroundSafely() {
        // Any exception from startForeground is logged and swallowed, so the service keeps running
        // even if it is not foregrounded.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The service type argument is only passed on API 30 and higher.
                ServiceCompat.startForeground(this, 30, currentNotification, FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            } else {
                startForeground(30, currentNotification)
            }
        } catch (e: Exception) {
            Timber.d(e, "Start foreground failed")
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        Timber.d("Service created")

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Create an initial notification with basic text when service is first created
        val initialNotification = buildNotification(
            getString(R.string.app_name),
            getString(R.string.wireless_message),
        )
        // Store the notification for later reuse
        currentNotification = initialNotification
        startForegroundSafely()
    }

    override fun onDestroy() {
        Timber.d("OnDestroy called")
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Keep the service in the foreground with the current notification
        startForegroundSafely()

        // A null intent or a missing action throws and does not stop the service.
        intent ?: throw IllegalStateException("Intent is null!")
        val action = intent.action ?: throw IllegalStateException("Action is null!")
        val deviceId = intent.getStringExtra("deviceId")
        when (action) {
            "START" -> {
                if (deviceId == null) {
                    Timber.d("Device ID is null, stopping service")
                    stopSelf()
                    return START_NOT_STICKY
                }

                val delay = intent.getBooleanExtra("delay", false)

                // If we get asked to start with the device we're already connected to, just ignore.
                @Suppress("RedundantIf")
                if (deviceId == connectedDeviceId) {
                    connectJob?.cancel()
                    connectJob = null
                    Timber.d("Received start for already connected device $connectedDeviceId, ignoring")
                    // START returns START_REDELIVER_INTENT, so the system redelivers this intent
                    // if the process is killed.
                    return START_REDELIVER_INTENT
                }

                // True if an existing connection is being replaced or a delay was requested.
                val stopping = connectedDeviceId != null || delay
                connectedDeviceId = deviceId

                // Take the start job and cancel it; it is handed to the new start job
                val job = startJob
                // The old start job is cancelled but still passed into the new startConnection as
                // startJob.
                job?.cancel()
                startJob = null

                // Kill any connection since we're starting a new one
                connectJob?.cancel()
                connectJob = null

                // Start a new connection job, assigning it to a new saved job
                startJob = lifecycleScope.launch {
                    startConnection(deviceId = deviceId, startJob = job, delay = stopping)
                }
                return START_REDELIVER_INTENT
            }

            "STOP" -> {
                // Kill any connection job, using the device ID (if any) to hint if the service should
                // be killed.
                val existingId = connectedDeviceId

                if (existingId == null) {
                    Timber.d("Stop called with no device connected, stopping service")
                    stopSelf()
                } else {
                    // True only when the STOP intent names the device that is currently connected.
                    val stopSelf = existingId == deviceId

                    // Cancel any existing connection job
                    connectJob?.cancel()
                    // Launch a new disconnect job
                    connectJob = lifecycleScope.launch {
                        stopConnection(stopSelf)
                    }
                }
            }

            else -> throw IllegalStateException("Invalid action $action")
        }

        // STOP and other early exits are not redelivered after a process kill.
        return START_NOT_STICKY
    }
    fun buildNotification(
        title: String,
        message: String,
        vararg actions: NotificationCompat.Action?,
    ): Notification {
        Timber.d("$title $message")
    // Ongoing, so the user cannot swipe it away. The "bootstrap" channel id is used on every call.
    return NotificationCompat.Builder(this, "bootstrap")
        .setContentTitle(title)
        .setTicker(title)
        .setContentText(message)
        .setSmallIcon(R.drawable.ic_rounded_notification)
        .setOngoing(true)
        .setOnlyAlertOnce(false)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT).apply {
            // Null actions are skipped, so callers can pass optional actions directly.
            actions.forEach {
                if (it != null) {
                    this.addAction(it)
                }
            }
        }.build()
}
}
