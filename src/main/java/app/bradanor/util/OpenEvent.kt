/*
 * Event recording that a web socket opened, paired with the handshake response. Events match only
 * when both the socket and the response compare equal.
 */
package app.bradanor.util

import okhttp3.Response
import okhttp3.WebSocket

internal class OpenEvent(val webSocket: WebSocket, val response: Response) : WebSocketEvent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OpenEvent) return false

    if (webSocket != other.webSocket) return false
    if (response != other.response) return false

    return true
  }

  override fun hashCode(): Int {
    var result = webSocket.hashCode()
    result = 31 * result + response.hashCode()
    return result
  }

  override fun toString(): String {
    return "Open(webSocket=$webSocket, response=$response)"
  }
}
