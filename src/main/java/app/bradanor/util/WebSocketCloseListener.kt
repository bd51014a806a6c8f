/*
 * Turns a web socket's closure into a ClosedEvent on a producer channel, then closes that channel
 * normally.
 */
package app.bradanor.util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WebSocketCloseListener(
  private val channel: ProducerScope<WebSocketEvent>
) : WebSocketListener() {
  override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    val event = ClosedEvent(webSocket, code, reason)
    // Blocks until the event is accepted, so it is queued before the channel closes.
    channel.trySendBlocking(event)
    channel.close(null)
  }
}
