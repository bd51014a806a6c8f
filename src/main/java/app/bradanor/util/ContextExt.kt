/*
 * Context helpers that open system screens (app details, Wi-Fi, Android Auto settings, the Play
 * Store page, email, URLs), read Android Auto's package version and the Bluetooth permission,
 * create proto-backed DataStores, turn broadcast receivers into Flows and post car notifications.
 * The helpers share no state, so they can be called in any order.
 */
package app.bradanor.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.car.app.notification.CarNotificationManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile

import app.bradanor.MainActivity
import app.bradanor.R

import com.google.protobuf.MessageLite

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import timber.log.Timber

fun Context.openSettings() {
    startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as an
        // application or service context.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        data = Uri.fromParts("package", packageName, null)
    })
}

/**
 * Each call builds a new DataStore on the file, and DataStore allows only one active instance per
 * file, so callers should keep the result.
 */
fun <T : MessageLite> Context.createDataStore(defaultValue: T, fileName: String): DataStore<T> = DataStoreFactory.create(
    serializer = DefaultSerializer(defaultValue),
    produceFile = { dataStoreFile(fileName) }
)

/**
 * Each collector registers its own receiver and gets every matching broadcast without suspending.
 * The receiver is unregistered once collection is cancelled or the flow closes.
 */
fun Context.observeReceiver(intentFilter: IntentFilter): Flow<Intent> = callbackFlow {
    val receiver = object: BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            try {
                trySend(intent)
            }catch (e: Exception){
                close(e)
            }
        }
    }
    registerReceiver(receiver, intentFilter)

    awaitClose {
        this@observeReceiver.unregisterReceiver(receiver)
    }
}

fun Context.sendEmail(to: String, subject: String, text: String = "") = startActivity(Intent(Intent.ACTION_SENDTO).apply {
    // The bare mailto: URI limits ACTION_SENDTO to email apps, and the recipient goes in
    // EXTRA_EMAIL as an array.
    data = Uri.parse("mailto:")
    putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
    putExtra(Intent.EXTRA_SUBJECT, subject)
    putExtra(Intent.EXTRA_TEXT, text)
})

fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

fun Context.openWiFiSettings() = startActivity(Intent(android.provider.Settings.ACTION_WIFI_SETTINGS))

/**
 * Any failure, such as the Android Auto package or activity being absent, is logged and swallowed,
 * so callers never see an exception.
 */
fun Context.openAASettings() = try {
    startActivity(Intent("com.android.settings.action.SETTINGS").apply {
        setClassName(
            "com.google.android.projection.gearhead",
            "com.google.android.projection.gearhead.companion.settings.DefaultSettingsActivity"
        )
    })
}catch (e: Exception){
    Timber.e(e, "Could not open AA settings")
}

fun Context.openAAAppDetails() = startActivity(Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
    data = Uri.fromParts("package", "com.google.android.projection.gearhead", null)
})


fun Context.getAAInstallationStatus(): AAInstallationStatus = try {
    AAInstallationStatus.INSTALLED
} catch (e: PackageManager.NameNotFoundException) {
    AAInstallationStatus.NOT_INSTALLED
}

@get:SuppressLint("QueryPermissionsNeeded")
val Context.androidAutoVersion: String get() =
    try {
        // Returns "UNKNOWN" both when the package is missing and when it reports no versionName.
        packageManager.getPackageInfo("com.google.android.projection.gearhead", 0).versionName ?: "UNKNOWN"
    }catch (e: PackageManager.NameNotFoundException){
        "UNKNOWN"
    }

fun Context.downloadAA() = startActivity(
    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.projection.gearhead")))

/**
 * BLUETOOTH_CONNECT only exists from API 31 (S) on, so older devices short-circuit to true.
 */
@get:ChecksSdkIntAtLeast(api = Build.VERSION_CODES.S)
val Context.isBluetoothConnectPermissionGranted: Boolean get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED


/**
 * extendWithCarApp lets the notification also show in the car. A tap opens MainActivity and
 * dismisses it, and reposting under the same id does not alert again.
 */
fun Context.showNotification(id: Int, channel: String, title: String, text: String) = CarNotificationManager.from(this).notify(
    id,
    NotificationCompat.Builder(this, channel)
        .setContentTitle(title)
        .setTicker(text)
        .setContentText(text)
        .setSmallIcon(R.drawable.logo_fill)
        .setOnlyAlertOnce(true)
        .setContentIntent(MainActivity.getStartIntent(this))
        .setAutoCancel(true)
        .extendWithCarApp(this)
)
