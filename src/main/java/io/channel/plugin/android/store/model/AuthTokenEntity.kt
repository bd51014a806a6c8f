/*
 * Represents a stored access and refresh token pair for one channel, user and app, identified by
 * joining those three values. of() builds it from an AuthToken by reading the channel and user ids
 * out of its scope strings. The expiry checks compare the stored timestamps with the current time.
 */
package io.channel.plugin.android.store.model

import io.channel.plugin.android.model.api.AuthToken
import io.channel.plugin.android.model.entity.Entity
import io.channel.plugin.android.util.TimeUtils

internal data class AuthTokenEntity(
  val channelId: String,
  val userId: String,
  val appId: String,
  val accessToken: String,
  val accessTokenExpiresAt: Long,
  val refreshToken: String,
  val refreshTokenExpiresAt: Long
): Entity {

  /**
   * Example: channelId "c1", userId "u2" and appId "a3" give "c1-u2-a3".
   */
  override val id: String
    get() = "$channelId-$userId-$appId"

  /**
   * 액세스 토큰의 만료 여부
   */
  fun isAccessTokenExpired(): Boolean {
    // Uses strictly greater, so a token still counts as valid at exactly its expiry timestamp.
    return TimeUtils.getCurrentTimestamp() > accessTokenExpiresAt
  }

  /**
   * 리프레쉬 토큰의 만료 여부
   */
  fun isRefreshTokenExpired(): Boolean {
    return TimeUtils.getCurrentTimestamp() > refreshTokenExpiresAt
  }

  companion object {
    private fun getMetaInScope(scope: String): String {
      // Takes the second dash-separated part, so "channel-123" yields "123". A scope with no dash,
      // or an empty string, yields "".
      val list = scope.split("-")
      return if (list.size > 1) {
        list[1]
      } else {
        ""
      }
    }

    /**
     * Model 의 AuthToken 에서 변환
     */
    fun of(authToken: AuthToken, appId: String): AuthTokenEntity {
      // Uses the first scope starting with "channel". If none matches, orEmpty() passes "" and
      // channelId ends up empty.
      val channelId = getMetaInScope(authToken.scope.firstOrNull { it.startsWith("channel") }.orEmpty())
      val userId = getMetaInScope(authToken.scope.firstOrNull { it.startsWith("user") }.orEmpty())

      return AuthTokenEntity(
        channelId = channelId,
        userId = userId,
        appId = appId,
        accessToken = authToken.accessToken,
        accessTokenExpiresAt = authToken.expiresAt,
        refreshToken = authToken.refreshToken,
        refreshTokenExpiresAt = authToken.refreshTokenExpiresAt
      )
    }
  }
}
