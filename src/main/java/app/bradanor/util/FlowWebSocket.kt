package app.bradanor.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.WebSocket

class FlowWebSocket<T>(
    private val webSocket: WebSocket,
    private val messageAdapter: MessageAdapter<T>,
    events: Channel<WebSocketEvent>
) : AutoCloseable {

    /**
     * Events that are not messages become null and are filtered out. Each event reaches only one
     * collector.
     */
    val messages = events.receiveAsFlow().map {
        when (it) {
            is WebSocketEvent.TextMessage -> messageAdapter.fromString(it.text)
            is WebSocketEvent.BytesMessage -> messageAdapter.fromBytes(it.bytes)
            else -> null
        }
    }.filterNotNull()

    /**
     * Returns false when OkHttp did not enqueue the message, for example because the socket is
     * closing.
     */
    fun writeAsString(msg: T): Boolean = webSocket.send(messageAdapter.toString(msg))

    fun writeAsBytes(msg: T): Boolean = webSocket.send(messageAdapter.toBytes(msg))

    override fun close() {
        // 1000 is the WebSocket code for a normal closure.
        webSocket.close(1000, "Close")
    }
}
