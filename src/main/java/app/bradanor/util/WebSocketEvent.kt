/*
 * Models each websocket callback as its own event type, each carrying the socket plus that
 * callback's data, so consumers can match every case exhaustively with when.
 */
package app.bradanor.util

import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString

sealed class WebSocketEvent {
  data class Open(val webSocket: WebSocket, val response: Response) : WebSocketEvent()

  data class Closing(val webSocket: WebSocket, val code: Int, val reason: String) : WebSocketEvent()

  data class Closed(val webSocket: WebSocket, val code: Int, val reason: String) : WebSocketEvent()

  data class TextMessage(val webSocket: WebSocket, val text: String) : WebSocketEvent()

  data class BytesMessage(val webSocket: WebSocket, val bytes: ByteString) : WebSocketEvent()
}
