package app.bradanor.model.crowdin

import com.google.gson.annotations.SerializedName

/**
 * Exchanges a refresh token for new tokens.
 */
data class RefreshToken(
    @SerializedName("grant_type") val grantType: String,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("client_secret") val clientSecret: String,
    @SerializedName("refresh_token") val refreshToken: String
)
