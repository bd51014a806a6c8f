/*
 * Runs a one-shot foreground service that syncs with the Bluetooth device named in the start
 * intent and then stops itself. onCreate builds the notification and enters the foreground. On the
 * first start only, onStartCommand reads the device extra and launches a coroutine on the
 * lifecycle scope, which calls sync and then updateSSLCert with the device address. Whether those
 * calls succeed or fail, the coroutine calls stopSelf, and onDestroy removes the notification.
 */
package app.bradanor.services

import android.app.Notification
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.Database
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.NotificationChannels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(LifecycleService::class)
class DeviceSyncService : Hilt_DeviceSyncService() {
    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var aawDeviceManager: AAWDeviceManager

    /**
     * Ensures that only the first start command launches a sync. Later starts that arrive while
     * the coroutine runs only renew the foreground state.
     */
    private var started = false
    /**
     * Built once in onCreate, so it is initialised before onStartCommand reads it.
     */
    private lateinit var currentNotification: Notification

    override fun onCreate() {
        super.onCreate()
        currentNotification = createServiceNotification()
        startForeground(NotificationChannels.Sync.SYNC_ID, currentNotification)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)
        // Repeated on every start. Reusing the id updates the one notification instead of adding
        // another.
        startForeground(NotificationChannels.Sync.SYNC_ID, currentNotification)

        if (!started) {
            Timber.d("Started")
            started = true

            // These checks run only on the first start, and the exceptions propagate out of
            // onStartCommand instead of stopping the service quietly.
            if (intent == null)
                throw IllegalStateException("Intent is null!")

            // From Android 13 the typed overload is used. Older versions fall back to the
            // deprecated untyped one.
            val btDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            }
            if (btDevice == null)
                throw IllegalStateException("Bluetooth device is null")
            lifecycleScope.launch {
                try {
                    Timber.d("Syncing with device [%s]", btDevice.address)
                    aawDeviceManager.sync(
                        btDevice.address,
                        Database.ConfigCreator.AUTO
                    )
                    // Runs only if sync returned without throwing. A failure in either call is
                    // logged and not retried.
                    aawDeviceManager.updateSSLCert(btDevice.address)
                } catch (e: Exception) {
                    Timber.e(
                        e,
                        "Syncing with device [%s] failed, ignoring",
                        btDevice.address
                    )
                } finally {
                    // Runs on success and on failure alike, which ends the service and leads to
                    // onDestroy.
                    stopSelf()
                }
            }
        }

        // With this value the system does not recreate the service after killing it, unless start
        // intents are still pending.
        return START_NOT_STICKY
    }

    private fun createServiceNotification(): Notification {
        // Posts on the "sync" channel id. From Android 8 that channel must already exist for the
        // notification to show.
        return NotificationCompat.Builder(this, "sync")
            .setContentTitle(NOTIFICATION_TITLE)
            .setTicker(NOTIFICATION_TITLE)
            .setContentText(getString(R.string.synchronizing))
            .setSmallIcon(R.drawable.ic_aa_wireless_color_no_text)
            .setOngoing(true)
            .setOnlyAlertOnce(false)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }

    override fun onDestroy() {
        Timber.d("OnDestroy called")
        // STOP_FOREGROUND_REMOVE removes the ongoing notification together with the foreground
        // state.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        const val NOTIFICATION_TITLE = "BradaNor"
    }
}
