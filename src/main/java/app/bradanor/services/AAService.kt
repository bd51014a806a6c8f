package app.bradanor.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AAWNetworkManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.manager.PermissionsManager
import app.bradanor.util.NotificationChannels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Persistent foreground service to handle connections to AAW devices.
 */
@AndroidEntryPoint(LifecycleService::class)
class AAService : Hilt_AAService() {
    companion object {
        /**
         * Read once when the class loads, since the SDK level cannot change while the process
         * runs.
         */
        private val isBelowAndroid10 = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

        /**
         * Starts the service for the given device. With [delay], the connection waits a few
         * seconds before it starts, e.g. while the device applies a new config.
         */
        fun start(context: Context, deviceId: String, delay: Boolean = false) {
            context.startForegroundService(Intent(context, AAService::class.java).apply {
                action = "START"
                putExtra("deviceId", deviceId)
                putExtra("delay", delay)
            })
        }

        /**
         * Stops the connection. Naming the connected device also stops the service. With [delay],
         * the connection is kept for a few seconds, so a start for the same device in that time
         * keeps it.
         */
        fun stop(context: Context, deviceId: String, delay: Boolean = false) {
            context.startForegroundService(Intent(context, AAService::class.java).apply {
                action = "STOP"
                putExtra("deviceId", deviceId)
                putExtra("delay", delay)
            })
        }

        /**
         * Builds a [Flow] that hands wifi being enabled, combined with the permission to draw over
         * other apps (needed to launch Android Auto from the background), to the connection handler
         */
        @SuppressLint("MissingPermission")
        fun AAService.buildConnectionFlow(connectionHandler: suspend (Boolean) -> Unit): Flow<Unit> =
            if (isBelowAndroid10) {
                // The device's network can't be requested here, and Android Auto needs no launch
                // from the background, so connect directly
                flow {
                    // The flow emits once, and the handler runs with true without waiting for
                    // wifi or permission state.
                    emit(connectionHandler(true))
                }.onCompletion {
                    connectionHandler(false)
                }
            } else {
                // True only while wifi is enabled and drawing over other apps is allowed. mapLatest
                // cancels a running handler call as soon as a newer value arrives.
                aawNetworkManager.wifiEnabled
                    .combine(permissionsManager.canDrawOverlays) { wifiEnabled, canDrawOverlays ->
                        wifiEnabled && canDrawOverlays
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
            // The id matches the one passed to startForeground, so this replaces the foreground
            // notification instead of adding another.
            service.notificationManager.notify(NotificationChannels.Bootstrap.AA_SERVICE_ID, notification)
        }
    }

    @Inject
    lateinit var aawDeviceManager: AAWDeviceManager
    @Inject
    lateinit var aawNetworkManager: AAWNetworkManager
    @Inject
    lateinit var permissionsManager: PermissionsManager
    @Inject
    lateinit var autoConnectionDetector: AutoConnectionDetector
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
                ServiceCompat.startForeground(this, NotificationChannels.Bootstrap.AA_SERVICE_ID, currentNotification, FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
            } else {
                startForeground(NotificationChannels.Bootstrap.AA_SERVICE_ID, currentNotification)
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
                    val delay = intent.getBooleanExtra("delay", false)

                    // Cancel any existing connection job
                    connectJob?.cancel()
                    // Launch a new disconnect job
                    connectJob = lifecycleScope.launch {
                        stopConnection(stopSelf, delay)
                    }
                }
            }

            else -> throw IllegalStateException("Invalid action $action")
        }

        // STOP and other early exits are not redelivered after a process kill.
        return START_NOT_STICKY
    }
    /**
     * Waits for the previous start job to end, then keeps the device connected until cancelled.
     * On any way out, Android Auto is stopped on the device.
     */
    private suspend fun startConnection(deviceId: String, startJob: Job?, delay: Boolean) {
        try {
            // The cancelled job stops Android Auto in its finally block; wait until that is done
            startJob?.join()
            val name = aawDeviceManager.getDevice(deviceId)?.name ?: deviceId
            if (delay) {
                showNotification(this, buildNotification(name, getString(R.string.searching), createStopAction(this)))
                // Gives the device time to stop the previous connection or apply its config
                delay(4000)
            }
            buildConnectionFlow { available -> connect(deviceId, name, available) }.collect()
        } catch (e: CancellationException) {
            // Cancellation ends the connection without logging an error
        } catch (e: Exception) {
            Timber.e(e, "Could not start connection for device $deviceId")
            stopSelf()
        } finally {
            // Without NonCancellable, the suspending stop would throw at once after cancellation
            withContext(NonCancellable) {
                try {
                    aawDeviceManager.stopAA(deviceId)
                } catch (e: Exception) {
                    Timber.d(e, "Could not stop AA for device $deviceId")
                }
            }
        }
    }

    /**
     * Runs for as long as the connection is available: below Android 10 the device is asked to
     * start Android Auto, from Android 10 on the phone joins the device's network and launches
     * Android Auto wireless on it until Android Auto is connected.
     */
    private suspend fun connect(deviceId: String, name: String, available: Boolean) {
        if (!available) {
            showNotification(this, buildNotification(name, getString(R.string.waiting_connection), createStopAction(this)))
            return
        }
        if (isBelowAndroid10) {
            showNotification(this, buildNotification(name, getString(R.string.launching), createStopAction(this)))
            aawDeviceManager.startAA(deviceId)
            autoConnectionDetector.connected.collect { connected ->
                val text = if (connected) R.string.aa_running else R.string.aa_should_start
                showNotification(this, buildNotification(name, getString(text), createStopAction(this)))
            }
            return
        }
        showNotification(this, buildNotification(name, getString(R.string.searching), createStopAction(this)))
        aawDeviceManager.getWifiConnectionForDevice(deviceId)
            .combine(autoConnectionDetector.connected) { networkInfo, connected -> networkInfo to connected }
            .collectLatest { (networkInfo, connected) ->
                // Already connected: one notification is shown and nothing is launched.
                if (connected) {
                    showNotification(this, buildNotification(name, getString(R.string.aa_running), createStopAction(this)))
                    return@collectLatest
                }
                // The loop stops only on cancellation, e.g. when Android Auto connects.
                while (currentCoroutineContext().isActive) {
                    showNotification(this, buildNotification(name, getString(R.string.launching), createStopAction(this)))
                    startActivity(createWirelessStartupIntent(networkInfo))
                    // One attempt is a 15 s wait, a notification, then 3 s more before the next
                    // launch.
                    delay(15000)
                    showNotification(this, buildNotification(name, getString(R.string.aa_no_start), createStopAction(this)))
                    delay(3000)
                }
            }
    }

    /** Asks Android Auto to start wireless projection with the device on the given network */
    @SuppressLint("MissingPermission")
    private fun createWirelessStartupIntent(networkInfo: AAWNetworkManager.NetworkConnectionInfo) = Intent().apply {
        setClassName(
            "com.google.android.projection.gearhead",
            "com.google.android.apps.auto.wireless.setup.service.impl.WirelessStartupActivity",
        )
        // Required because the caller is a service, not an activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra("PARAM_HOST_ADDRESS", networkInfo.ipAddress)
        putExtra("PARAM_SERVICE_PORT", 5000)
        putExtra("WIFI_Q_ENABLED", true)
        putExtra("PARAM_SERVICE_WIFI_NETWORK", networkInfo.network)
        val transportInfo = networkInfo.capabilities.transportInfo
        if (transportInfo is WifiInfo) {
            putExtra("wifi_info", transportInfo)
        } else {
            @Suppress("DEPRECATION")
            putExtra("wifi_info", wifiManager.connectionInfo)
        }
    }

    /**
     * With [delay], waits before stopping, so a start for the same device in that time cancels
     * this stop. Stops the service too when [stopService] is set.
     */
    private suspend fun stopConnection(stopService: Boolean, delay: Boolean) {
        if (delay) delay(5000)
        val job = startJob
        startJob = null
        // Cleared, so a later start for the same device connects again
        connectedDeviceId = null
        // Wait until the connection has stopped Android Auto
        job?.cancelAndJoin()
        if (stopService) {
            stopSelf()
        } else {
            showNotification(this, buildNotification(getString(R.string.app_name), getString(R.string.wireless_message), createStopAction(this)))
        }
    }

    fun buildNotification(
        title: String,
        message: String,
        vararg actions: NotificationCompat.Action?,
    ): Notification {
        Timber.d("$title $message")
    // Ongoing, so the user cannot swipe it away. The "start_stop" channel id is used on every call.
    return NotificationCompat.Builder(this, "start_stop")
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
