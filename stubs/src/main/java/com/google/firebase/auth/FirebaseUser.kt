// Stand-in for Firebase Authentication's FirebaseUser: a local anonymous user whose id token is
// an opaque string made on this device, which no server has issued.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom
import java.util.Base64

class FirebaseUser internal constructor(val uid: String) {
    private var token: String? = null

    /** The cached token, or a new one when there is none yet or [forceRefresh] is set. */
    @Synchronized
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> {
        val current = token.takeUnless { forceRefresh } ?: newToken().also { token = it }
        return Tasks.forResult(GetTokenResult(current))
    }

    private fun newToken(): String {
        val bytes = ByteArray(32).also(SecureRandom()::nextBytes)
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }
}
