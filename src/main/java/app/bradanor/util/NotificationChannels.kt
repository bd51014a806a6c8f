package app.bradanor.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import app.bradanor.R

/**
 * Utility class that contains IDs for notification channels and their containing ids.
 */
object NotificationChannels {
    /**
     * Channels must exist before notifications are posted to them on Android 8 and later. Calling
     * this again with an existing id only updates its name, never its importance.
     */
    fun create(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(
            NotificationChannel(
                OTA.NAME,
                context.getString(R.string.ota_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                BugReport.NAME,
                context.getString(R.string.log_download_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                Bootstrap.NAME,
                context.getString(R.string.start_stop),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                Setup.NAME,
                context.getString(R.string.setup),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        manager.createNotificationChannel(
            NotificationChannel(
                Sync.NAME,
                context.getString(R.string.synchronization),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    /**
     * Defined notification channel id and notification ids for over the air update
     * notifications.
     */
    object OTA {
        /**
         * NAME is the channel id; changing it creates a separate channel and leaves the old one
         * registered.
         */
        const val NAME = "ota"
        /**
         * Notification ids are grouped by tens per channel and must stay unique across all
         * channels, since posting with an id already shown replaces that notification.
         */
        const val DOWNLOAD_ID = 10
        const val UPDATE_ID = 11
        const val UPDATE_AVAILABLE_ID = 12
    }

    /**
     * Defined notification channel id and notification ids for bug report notifications.
     */
    object BugReport {
        const val NAME = "logs"
        const val DOWNLOAD_ID = 20
    }

    /**
     * Defined notification channel id and notification ids for Android Auto service notification.
     */
    object Bootstrap {
        const val NAME = "bootstrap"
        const val AA_SERVICE_ID = 30
    }

    /**
     * Defined notification channel id and notification ids for first setup notifications.
     */
    object Setup {
        const val NAME = "setup"
        const val CONTINUE_SETUP_ID = 40
        const val PREPARED_CONFIG_ID = 41
    }

    /**
     * Defined notification channel id and notification ids for synchronization.
     */
    object Sync {
        const val NAME = "sync"
        const val SYNC_ID = 50
    }
}
