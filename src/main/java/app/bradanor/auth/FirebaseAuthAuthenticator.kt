/*
 * OkHttp calls authenticate after an auth challenge. It ensures a Firebase user exists, signing in
 * anonymously if none, then blocks for a fresh ID token and retries the request with it as a
 * Bearer header.
 */
package app.bradanor.auth

import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class FirebaseAuthAuthenticator : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        return try {
            val user = Firebase.auth.currentUser
                ?: Tasks.await(Firebase.auth.signInAnonymously()).user
            // getIdToken(true) forces a refresh rather than using the cache; a null user gives
            // null, so OkHttp gives up.
            val newRequest = user?.getIdToken(true)?.let {
                val token = Tasks.await(it).token
                response.request.newBuilder()
                    .header(
                        "Authorization",
                        "Bearer $token"
                    )
                    .build()
            }

            return newRequest
        } catch (e: Exception) {
            // Any failure is rethrown as IOException, the type OkHttp call failures use.
            throw IOException(e)
        }
    }
}
