/*
 * Sets up process-wide state when the app starts. It registers the notification channels, plants
 * two Timber trees, schedules certificate and translation downloads, and turns the ChannelIO
 * plugin on or off by the default locale's country. Hilt injects the manager fields before
 * onCreate reads them. WorkManager builds workers through the injected HiltWorkerFactory.
 */
package app.bradanor

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.bradanor.logging.FileLoggingTree
import app.bradanor.manager.AACertManager
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.crowdin.TranslationManager
import app.bradanor.util.applicationScope
import com.dordavel.channel.plugin.android.ChannelIO
import dagger.hilt.android.HiltAndroidApp
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp(Application::class)
class AAWApplication : Hilt_AAWApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var aaCertManager: AACertManager

    @Inject
    lateinit var translationManager: TranslationManager

    @Inject
    lateinit var deviceManager: AAWDeviceManager

    companion object {
        /**
         * Only the keys are read here: a default-locale country among them, such as KR or JP,
         * keeps ChannelIO running, and any other country shuts it down.
         */
        val channelIdsByCountry = mapOf(
            "KR" to "YOUR_CHANNEL_IO_PLUGIN_KEY_KR",
            "JP" to "YOUR_CHANNEL_IO_PLUGIN_KEY_JP",
        )
    }

    /**
     * Read when WorkManager builds its configuration, so workerFactory must already be injected;
     * the Hilt factory lets workers receive injected dependencies.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Must run first: the Hilt base class injects the lateinit fields here, and reading them
        // earlier would throw.
        super.onCreate()

        // Running this on every start does not make duplicates, since creating a channel whose ID
        // already exists reuses that channel.
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "ota",
                getString(R.string.ota_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "logs",
                getString(R.string.log_upload_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "start_stop",
                getString(R.string.start_stop_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "setup",
                getString(R.string.channel_otp_setup),
                NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "sync",
                getString(R.string.channel_sync_progress),
                NotificationManager.IMPORTANCE_DEFAULT))
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "auto-standby",
                getString(R.string.auto_standby_early_disconnect_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT))

        Timber.plant(Timber.DebugTree())
        Timber.plant(FileLoggingTree(applicationContext))

        aaCertManager.scheduleDownload()
        // Launched in applicationScope so onCreate does not wait for it, unlike the certificate
        // scheduling above.
        applicationScope.launch { translationManager.scheduleDownloadTranslations() }

        // For example, an empty or US country takes the else branch; the isInitialized checks keep
        // a repeated start from initializing or shutting down twice.
        if (channelIdsByCountry.containsKey(Locale.getDefault().country)) {
            if (!ChannelIO.isInitialized()) {
                ChannelIO.initialize(this)
            }
        } else {
            if (ChannelIO.isInitialized()) {
                ChannelIO.shutdown()
            }
        }
    }
}
