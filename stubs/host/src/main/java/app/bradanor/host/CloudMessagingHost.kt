// Stands in for Firebase Cloud Messaging on the phone under Robolectric, which has no Google Play
// services: a data message the backend sends reaches the app's messaging service as Firebase hands
// it over (a RemoteMessage made of the delivered extras, to onMessageReceived).
package app.bradanor.host

import android.content.Context
import android.os.Bundle
import app.bradanor.R
import app.bradanor.services.MessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric

object CloudMessagingHost {
    /** Delivers the backend's data message of [type] (e.g. "UPDATE") to the app's MessagingService. */
    fun push(context: Context, type: String) {
        val service = Robolectric.buildService(MessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", context.getString(R.string.gcm_defaultSenderId))
            putString("type", type)
        }))
        service.onDestroy()
    }
}
