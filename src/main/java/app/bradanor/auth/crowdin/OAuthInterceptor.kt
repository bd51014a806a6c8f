/*
 * Attaches the stored Crowdin access token as a Bearer header to each request, blocking on the
 * suspend getToken with runBlocking. When the token is blank, the request goes out unchanged.
 */
package app.bradanor.auth.crowdin

import app.bradanor.manager.crowdin.CrowdinAuthManager
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class OAuthInterceptor (private val crowdinAuthManager: CrowdinAuthManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return runBlocking {
            try {
                val token = crowdinAuthManager.getToken()
                var request = chain.request()

                if (token.accessToken.isNotBlank()) {
                    request =
                        request.newBuilder()
                            .header("Authorization", "Bearer ${token.accessToken}")
                            .build()
                }

                // Errors from getToken or proceed are rethrown as IOException, so callers see them
                // as a failed call.
                return@runBlocking chain.proceed(request)
            } catch (e: Exception) {
                throw IOException(e)
            }
        }
    }
}
