/*
 * Adds Android Auto display to a notification builder. It builds an explicit view intent for the
 * car app service and wraps it in a car pending intent inside a high-importance CarAppExtender. It
 * returns the builder so that calls can keep chaining.
 */
package app.bradanor.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat

import app.bradanor.car.AAWCarAppService

/**
 * Configures notification to be shown in the Android Auto UI of the driver.
 */
@Suppress("HasPlatformType")
fun NotificationCompat.Builder.extendWithCarApp(context: Context): NotificationCompat.Builder {
    val carAppIntent = Intent(Intent.ACTION_VIEW).apply {
        component = ComponentName(context, AAWCarAppService::class.java)
    }
    // The intent's hash code is passed as the pending intent's request code.
    val carAppExtender =
        CarAppExtender.Builder()
            .setImportance(NotificationManager.IMPORTANCE_HIGH)
            .setContentIntent(
                CarPendingIntent.getCarApp(
                    context,
                    carAppIntent.hashCode(),
                    carAppIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()

    // Passing false to setOnlyAlertOnce lets each update of this notification alert again.
    return setOnlyAlertOnce(false).extend(carAppExtender)
}
