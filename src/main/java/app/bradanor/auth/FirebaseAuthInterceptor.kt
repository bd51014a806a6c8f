/*
 * Adds a Firebase ID token as a Bearer header to each outgoing request, signing in anonymously
 * when no user exists. It waits on each Task with Tasks.await.
 */
package app.bradanor.auth

import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class FirebaseAuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val user = Firebase.auth.currentUser
                ?: Tasks.await(Firebase.auth.signInAnonymously()).user
            // false reuses the cached token. With no user, the request proceeds unchanged without
            // an Authorization header.
            val newRequest = user?.getIdToken(false)?.let {
                val token = Tasks.await(it).token
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            } ?: chain.request()
            return chain.proceed(newRequest)
        } catch (e: Exception) {
            // Failures, including those from proceed, become IOException.
            throw IOException(e)
        }
    }
}
