package app.bradanor.model.crowdin

import com.google.gson.annotations.SerializedName

/**
 * Token response of the OAuth server; expiresIn is the token's lifetime in seconds.
 */
data class AuthResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("expires_in") val expiresIn: Long
)
