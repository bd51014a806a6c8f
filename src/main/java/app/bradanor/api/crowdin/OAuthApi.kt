/*
 * Exchanges an untyped request body for an AuthResponse at oauth/token.
 */
package app.bradanor.api.crowdin

import app.bradanor.model.crowdin.AuthResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface OAuthApi {
    @POST("oauth/token")
    suspend fun getToken(@Body tokenRequest: Any): AuthResponse
}
