/*
 * Event recording that a web socket closed, with its close code and reason. Two closures match
 * only when socket, code and reason all agree.
 */
package app.bradanor.util

import okhttp3.WebSocket

internal class ClosedEvent(
  val webSocket: WebSocket, val code: Int, val reason: String
) : WebSocketEvent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClosedEvent) return false

    if (webSocket != other.webSocket) return false
    if (code != other.code) return false
    if (reason != other.reason) return false

    return true
  }

  override fun hashCode(): Int {
    var result = webSocket.hashCode()
    // The int code is mixed in directly, with no hashing step of its own.
    result = 31 * result + code
    result = 31 * result + reason.hashCode()
    return result
  }

  override fun toString(): String {
    return "Closed(webSocket=$webSocket, code=$code, reason=$reason)"
  }
}
