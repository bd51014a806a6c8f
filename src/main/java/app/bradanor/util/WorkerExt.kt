/*
 * Posts, builds and cancels notifications for a worker. postNotification picks the id, builds the
 * notification through createNotification and sends it to either the car-app notification manager
 * or the regular one. cancelNotification removes a notification by id.
 */
package app.bradanor.util

import androidx.car.app.notification.CarNotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker

import app.bradanor.R

fun ListenableWorker.postNotification(
    notificationId: Int,
    channelId: String,
    title: String,
    text: String,
    ongoing: Boolean,
    progress: Int = 0,
    indeterminate: Boolean = false,
    showOnCar: Boolean = false
) {
    // Non-ongoing notifications use a separate id range
    val id = if (ongoing) {
        notificationId
    } else {
        // The offset keeps a final notification from replacing the ongoing one: base id 3 is
        // posted as 3 while ongoing and as 10003 otherwise. cancelNotification applies no offset,
        // so removing a non-ongoing notification needs the shifted id.
        notificationId + 10000
    }

    if (showOnCar) {
        // The builder is extended with car-app data and then posted through the car-app manager,
        // instead of being built directly.
        val carNotificationManager: CarNotificationManager =
            CarNotificationManager.from(applicationContext)
        carNotificationManager
            .notify(
                id,
                createNotification(
                    channelId,
                    title,
                    text,
                    ongoing,
                    progress,
                    indeterminate = indeterminate
                ).extendWithCarApp(applicationContext)
            )
    } else {
        val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
        notificationManagerCompat
            .notify(
                id,
                createNotification(
                    channelId,
                    title,
                    text,
                    ongoing,
                    progress,
                    indeterminate = indeterminate
                ).build()
            )
    }
}

fun ListenableWorker.createNotification(
    channelId: String,
    title: String,
    text: String,
    ongoing: Boolean,
    progress: Int = 0,
    indeterminate: Boolean = false
): NotificationCompat.Builder {
    // setOnlyAlertOnce makes repeated posts under the same id, such as progress updates, alert
    // only the first time.
    val notification = NotificationCompat.Builder(
        applicationContext,
        channelId
    )
        .setContentTitle(title)
        .setTicker(title)
        .setContentText(text)
        .setSmallIcon(R.drawable.logo_fill)
        .setOngoing(ongoing)
        .setOnlyAlertOnce(true)

    if(ongoing) {
        // The bar runs from 0 to 100, so progress is a percentage; when indeterminate is true the
        // value is ignored. Non-ongoing notifications get no bar.
        notification.setProgress(100, progress, indeterminate)
    }

    return notification
}

fun ListenableWorker.cancelNotification(notificationId: Int) {
    val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
    notificationManagerCompat.cancel(notificationId)
}
