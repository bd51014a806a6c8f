/*
 * Event carrying a payload received on a web socket. Two instances are equal only when both the
 * socket and the payload compare equal.
 */
package app.bradanor.util

import okhttp3.internal.ws.RealWebSocket

internal class BytesMessage(val webSocket: RealWebSocket, val bytes: Re.i_2) : WebSocketEvent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BytesMessage) return false

    if (webSocket != other.webSocket) return false
    if (bytes != other.bytes) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash combines both fields in the same order equals checks them, so equal events always
    // hash alike.
    var result = webSocket.hashCode()
    result = 31 * result + bytes.hashCode()
    return result
  }

  override fun toString(): String {
    return "BytesMessage(webSocket=$webSocket, bytes=$bytes)"
  }
}
