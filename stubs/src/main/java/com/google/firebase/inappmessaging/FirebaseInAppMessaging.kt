// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging and its Firebase.inAppMessaging
// extension, which no registry serves here. There are no campaigns to show: a triggered event
// is only logged.
package com.google.firebase.inappmessaging

import android.util.Log
import com.google.firebase.Firebase

class FirebaseInAppMessaging private constructor() {
    fun triggerEvent(eventName: String) {
        Log.d("FirebaseInAppMessaging", "No campaign for event $eventName")
    }

    companion object {
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

val Firebase.inAppMessaging: FirebaseInAppMessaging
    get() = FirebaseInAppMessaging.getInstance()
