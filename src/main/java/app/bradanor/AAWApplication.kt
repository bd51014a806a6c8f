package app.bradanor

import B2.c_2
import Ef.d_2
import af.a_2
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.bradanor.util.NetworkFlows
import app.bradanor.background2.BackgroundTaskCoroutine
import bluetooth.ApplicationSetup
import com.dordavel.channel.plugin.android.ChannelIO
import h8.u0_2
import injection.ApplicationInjector
import java.util.Locale
import kotlinx.coroutines.launch
import logging.LogHolder
import app.settings.FirebaseInitCoroutine

class AAWApplication: Application(), a_2 {
    /**
     * SYNCHRONIZED means the first access from any thread builds the value exactly once.
     */
    private val deferredInit by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationInjector(this, 4))

    companion object {
        // Keys are compared with Locale.getDefault().country. Only the keys are read in this
        // class.
        val channelIdsByCountry = mapOf(
            "KR" to "YOUR_CHANNEL_IO_PLUGIN_KEY_KR",
            "JP" to "YOUR_CHANNEL_IO_PLUGIN_KEY_JP",
        )
    }

    override fun a(): c_2 = u0_2.v()

    override fun onCreate() {
        super.onCreate()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists only updates its name, so a change to
        // importance here does not reach existing installs.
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

        // Registers the global Koin application; only one may be started.
        val applicationSetup = ApplicationSetup(this, 20)
        // The null check and the assignment share one lock, so two concurrent starts cannot both
        // pass. A second start throws.
        synchronized(bf.a_2.a) {
            val koinApplication = Ze.a_2()
            if (bf.a_2.b != null) {
                throw Bd.i_2("A Koin Application has already been started", 7)
            }
            bf.a_2.b = koinApplication.a
            applicationSetup.invoke(koinApplication)
            koinApplication.a.y()
        }

        val logger = d_2.a
        logger.k(Ef.a_2())
        logger.k(LogHolder(applicationContext))
        logger.k(Ef.b_2(1))
        NetworkFlows.scope.launch(block = FirebaseInitCoroutine(2, null, 2))
        NetworkFlows.scope.launch(block = FirebaseInitCoroutine(2, null, 3))
        NetworkFlows.scope.launch(block = BackgroundTaskCoroutine(this, null, 18))

        // This is evaluated once per process. A locale change made while the process is alive is
        // not applied until the next launch.
        if (channelIdsByCountry.containsKey(Locale.getDefault().country)) {
            if (!ChannelIO.isInitialized()) {
                ChannelIO.initialize(this)
            }
            NetworkFlows.scope.launch(block = FirebaseInitCoroutine(2, null, 1))
        } else {
            // Shutting down here keeps a previously initialized ChannelIO from staying active
            // outside the listed countries.
            if (ChannelIO.isInitialized()) {
                ChannelIO.shutdown()
            }
        }
    }

}
