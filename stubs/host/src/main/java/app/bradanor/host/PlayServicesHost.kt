// Stands in for Google Play services on the phone, which this machine lacks, as far as Firebase
// Cloud Messaging needs it: the package is installed, holding the permission to send push
// messages, and it answers the messaging library's token request (a broadcast carrying the
// library's reply messenger) with the push token that it made for this run.
package app.bradanor.host

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Message
import android.os.Messenger
import java.security.SecureRandom
import java.util.Base64
import org.robolectric.Shadows.shadowOf

object PlayServicesHost {
    private const val PACKAGE = "com.google.android.gms"

    /** This run's token. */
    private val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(120).also(SecureRandom()::nextBytes))

    fun start(context: Context) {
        @Suppress("DEPRECATION") // versionCode: what the library reads
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            // A version that takes token requests by intent, not over a bound service.
            versionCode = 11_000_000
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = answer(intent)
        }
        context.registerReceiver(receiver, IntentFilter("com.google.iid.TOKEN_REQUEST"), Context.RECEIVER_EXPORTED)
    }

    /** Replies to the request's messenger with the token, after the request's id ("kid") as the library matches it. */
    private fun answer(request: Intent) {
        val messenger = request.getParcelableExtra("google.messenger", Messenger::class.java) ?: return
        val id = request.getStringExtra("kid") ?: return
        val reply = Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", id + token)
        messenger.send(Message.obtain().apply { obj = reply })
    }
}
