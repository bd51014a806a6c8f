// Stand-in for Firebase Authentication's FirebaseAuth and its Firebase.auth extension, which no
// registry serves here. It signs nobody in for real: there is no user until signInAnonymously,
// which makes a local anonymous one.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.UUID

class FirebaseAuth private constructor() {
    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /** Succeeds with the current user, or with a new local anonymous one when there is none. */
    fun signInAnonymously(): Task<AuthResult> = synchronized(this) {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString()).also { currentUser = it }
        Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
