package app.bradanor.model.crowdin

import com.google.gson.annotations.SerializedName

/**
 * Exchanges an authorization code for tokens.
 */
data class TokenRequest(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("redirect_uri") val redirectUri: String,
    @SerializedName("code") val code: String
)
