/*
 * On an auth challenge, refreshes the Crowdin OAuth token through CrowdinAuthManager and retries
 * with the new access token. It blocks the OkHttp thread with runBlocking to call the suspend
 * methods. If the failed request had no Bearer header, or the stored token is blank, it returns
 * null so OkHttp does not retry.
 */
package app.bradanor.auth.crowdin

import app.bradanor.manager.crowdin.CrowdinAuthManager
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class OAuthAuthenticator(private val crowdinAuthManager: CrowdinAuthManager) : Authenticator {
    override fun authenticate(
        route: Route?,
        response: Response
    ): Request? {
        return runBlocking {
            try {
                val token = crowdinAuthManager.getToken()
                if (!isRequestWithAccessToken(response)) {
                    null
                } else if (!token.accessToken.isBlank()) {
                    val newToken = crowdinAuthManager.refreshToken(token)
                    return@runBlocking response.request.newBuilder()
                        .header("Authorization", "Bearer ${newToken.accessToken}")
                        .build()
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any failure, a failed refresh included, discards the stored token before
                // surfacing as IOException.
                crowdinAuthManager.invalidateToken()
                throw IOException(e)
            }
        }
    }

    /**
     * A missing header counts as false; only values starting with Bearer match.
     */
    private fun isRequestWithAccessToken(response: Response) =
        response.request.header("Authorization")?.startsWith("Bearer") == true
}
