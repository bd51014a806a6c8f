package app.bradanor.manager.crowdin

import android.net.Uri

import app.bradanor.api.crowdin.OAuthApi
import app.bradanor.model.crowdin.AuthResponse
import app.bradanor.model.crowdin.RefreshToken
import app.bradanor.model.crowdin.TokenRequest
import app.bradanor.proto.crowdin.Crowdin
import app.bradanor.proto.crowdin.authInfo
import app.bradanor.repository.crowdin.CrowdinRepository

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

import timber.log.Timber

@Singleton
class CrowdinAuthManager @Inject constructor(
	private val crowdinOAuthApi: OAuthApi,
	private val crowdinRepository: CrowdinRepository,
) {
	/**
	 * Is the user logged in
	 */
	val loggedIn: Flow<Boolean> = AccessTokenPresentFlow(crowdinRepository.authInfo)

	/**
	 * Prefix match, so the redirect still counts with a query appended; keep it in sync with
	 * REDIRECT_URI.
	 */
	fun isRedirectUrl(url: String): Boolean = url.startsWith("crowdintest://")

	/**
	 * The query is set already encoded, so redirect_uri is sent without percent-escaping.
	 */
	fun getLoginUrl(): String =
		Uri.parse(System.getProperty("bradanor.crowdin.accounts.url") ?: "https://accounts.crowdin.com/").buildUpon().appendPath("oauth")
			.appendPath("authorize")
			.encodedQuery(
				"client_id=${CLIENT_ID}&response_type=code&scope=project&redirect_uri=${REDIRECT_URI}"
			)
			.build().toString()

	/**
	 * Tries to exchange a given code from the URL into an auth token to save it
	 *
	 * @return The saved auth info
	 */
	suspend fun handleCode(code: String): Crowdin.AuthInfo {
		val request = TokenRequest(
			grantType = "authorization_code",
			clientId = CLIENT_ID,
			clientSecret = CLIENT_SECRET,
			redirectUri = REDIRECT_URI,
			code = code,
		)
		val response = crowdinOAuthApi.getToken(request)
		return saveToken(response)
	}

	/**
	 * Reads only the currently stored auth info, not later updates.
	 */
	suspend fun getToken(): Crowdin.AuthInfo = crowdinRepository.authInfo.first()

	/**
	 * Tries to fetch a new fresh token. Fails if:
	 * - No refresh token present
	 * - API fails
	 *
	 * @return The saved auth info
	 */
	suspend fun refreshToken(authInfo: Crowdin.AuthInfo): Crowdin.AuthInfo {
		Timber.d("Refreshing token")
		// A null refresh token throws at the !! and a blank one fails the check, so no request is
		// sent either way.
		val refreshToken = authInfo.refreshToken!!
		check(refreshToken.isNotBlank()) { "Refresh token not set" }
		val request = RefreshToken(
			grantType = "refresh_token",
			clientId = CLIENT_ID,
			clientSecret = CLIENT_SECRET,
			refreshToken = refreshToken,
		)

		return saveToken(crowdinOAuthApi.getToken(request))
	}

	suspend fun invalidateToken() {
		Timber.d("Invalidating token")
		crowdinRepository.resetAuthInfo()
	}

	/**
	 * Stores the tokens with the expiration time in seconds since the epoch
	 *
	 * @return The saved auth info
	 */
	suspend fun saveToken(authResponse: AuthResponse): Crowdin.AuthInfo {
		Timber.d("Saving token")
		return crowdinRepository.updateAuthInfo(
			authInfo {
				accessToken = authResponse.accessToken
				refreshToken = authResponse.refreshToken
				// Absolute expiry in epoch seconds: with expiresIn 3600, expiresAt is the current
				// epoch second plus 3600.
				expiresAt = (System.currentTimeMillis() / 1000) + authResponse.expiresIn
			}
		)
	}

	/**
	 * Only clears the stored auth info; the OAuth API is not called.
	 */
	suspend fun logout() {
		invalidateToken()
	}

	companion object {
		const val CLIENT_ID = "YOUR_CLIENT_ID"
		const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"
		const val REDIRECT_URI = "crowdintest://"
	}
}
