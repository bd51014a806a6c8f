/*
 * Runs a foreground service that, for each START, STOP or FORCE_STOP intent carrying a MAC
 * address, launches a coroutine task that replaces whichever one was running. Every onStartCommand
 * first re-enters the foreground, then validates the intent, drops a request equal to the last one
 * and hands the work to startJob. currentNotification is shared state: showNotification replaces
 * it, and startForegroundSafely posts whatever it holds at that moment.
 */
package app.bradanor.services

import app.bradanor.actions.Params
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.bradanor.R
import app.bradanor.background.AppCoroutine
import app.bradanor.background.BackgroundWorkCoroutine
import app.bradanor.background.CoroutineTask
import foreground.ForegroundHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogHolder
import org.koin.android.ext.android.inject

class AutoStandbyService : LifecycleService() {
    private lateinit var notificationManager: NotificationManager

    private lateinit var currentNotification: Notification

    private var job: Job? = null

    /**
     * Last accepted request, compared with equals so that an identical repeated intent starts
     * nothing new.
     */
    private var lastRequest: Params? = null

    val settingsRepository: SettingsRepository by inject()

    private val channelId: String = "auto-standby"

    private val notificationId = 60

    private fun buildNotification(
        title: String, text: String?, vararg actions: NotificationCompat.Action?
    ): Notification {
        LogHolder.logger.v("$title $text")
        val notification = NotificationCompat.Builder(this, channelId).apply {
            setContentTitle(title)
            setTicker(title)
            setContentText(text)
            setSmallIcon(R.drawable.phone_bluetooth)
            setOngoing(true)
            // False, so each notify with this id may alert again instead of updating silently.
            setOnlyAlertOnce(false)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            // Null entries are skipped, so callers can pass an optional action directly.
            actions.forEach { action -> action?.let { addAction(it) } }
        }.build()
        return notification
    }

    fun showNotification(title: String, text: String?, vararg actions: NotificationCompat.Action?) {
        val notification = buildNotification(title, text, *actions).also {
            // Stored so that a later startForegroundSafely call posts this content rather than the
            // initial one.
            currentNotification = it
        }
        notificationManager.notify(
            notificationId, notification
        )
    }

    private fun startForegroundSafely() {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                ForegroundHelper.startForeground(
                    service = this,
                    id = notificationId,
                    notification = currentNotification
                )
            } else {
                startForeground(
                    notificationId, currentNotification
                )
            }
        } catch (e: Exception) {
            // Failure is only logged, and the service keeps running without foreground status.
            LogHolder.logger.e(e, "Start foreground failed")
        }
    }

    // Cancels the running job; the new one gets the cancelled job passed along
    private fun startJob(task: suspend () -> Unit) {
        val previousJob = job
        // cancel does not wait for the old task, so it may still be finishing when the new one
        // starts.
        previousJob?.cancel()
        // lifecycleScope also cancels the task when the service is destroyed.
        job = lifecycleScope.launch(block = CoroutineTask(previousJob, task, this))
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(NotificationManager::class.java)
        // Assigned before startForegroundSafely, which reads this lateinit property.
        currentNotification = buildNotification(
            getString(R.string.service_name),
            getString(R.string.waiting_bluetooth)
        )
        startForegroundSafely()
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent == null) {
            throw IllegalStateException("Intent is null!")
        }
        startForegroundSafely()
        val action = intent.action
        val deviceMac = intent.getStringExtra("macAddress")
        if (action == null || deviceMac == null) {
            LogHolder.logger.v("Action or device MAC address is null, stopping service")
            stopSelf()
            return START_NOT_STICKY
        }
        val params = Params(action, deviceMac)
        // Example: START for A sent twice ignores the second one, while START then STOP for A runs
        // both because the action differs. An unknown action is still stored here before the throw
        // below.
        if (params != lastRequest) {
            lastRequest = params
        } else {
            LogHolder.logger.v("Job already running for intent with params $params, ignoring")
            return START_NOT_STICKY
        }

        when (action) {
            "START" -> {
                startJob(AppCoroutine(this, deviceMac))
            }

            "STOP" -> {
                // STOP and FORCE_STOP build the same task and differ only in the first argument,
                // 5000 versus 0.
                startJob(BackgroundWorkCoroutine(5000, this, deviceMac))
            }

            "FORCE_STOP" -> {
                startJob(BackgroundWorkCoroutine(0, this, deviceMac))
            }

            else -> throw IllegalStateException("Invalid action $action")
        }

        return START_NOT_STICKY
    }
}
