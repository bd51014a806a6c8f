/*
 * Wraps an OkHttp web socket so that its listener callbacks go into an unbounded channel and are
 * read as a Flow of decoded messages. newFlowWebSocket builds the channel and a listener that
 * pushes each callback into it, then hands the socket and the channel to FlowWebSocket. The
 * messages flow decodes text and binary frames through the MessageAdapter. The channel closes
 * normally on onClosed and with the error on onFailure, which ends the flow or makes it throw.
 */
package app.bradanor.util

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class FlowWebSocket<T>(
    private val webSocket: WebSocket,
    private val messageAdapter: MessageAdapter<T>,
    events: Channel<WebSocketEvent>
) : AutoCloseable {

    /**
     * receiveAsFlow hands each event to only one collector, so several collectors would split the
     * messages. Open, Closing and Closed events map to null and are dropped.
     */
    val messages = events.receiveAsFlow().map {
        when (it) {
            is WebSocketEvent.TextMessage -> messageAdapter.fromString(it.text)
            is WebSocketEvent.BytesMessage -> messageAdapter.fromBytes(it.bytes)
            else -> null
        }
    }.filterNotNull()

    /**
     * OkHttp's send returns false if the socket is closing or closed, or if its outgoing buffer is
     * full.
     */
    fun writeAsString(msg: T): Boolean = webSocket.send(messageAdapter.toString(msg))

    fun writeAsBytes(msg: T): Boolean = webSocket.send(messageAdapter.toBytes(msg))

    override fun close() {
        // 1000 is the normal-closure code from the WebSocket standard.
        webSocket.close(1000, "Close")
    }
}

/**
 * Opens a web socket whose callbacks arrive as [WebSocketEvent]s; a failure ends the events with
 * its error.
 */
fun <T> newFlowWebSocket(client: OkHttpClient, url: String, messageAdapterCreator: MessageAdapter<T>): FlowWebSocket<T> {
    // Unbounded, so trySend from OkHttp's callbacks never fails for lack of room, only after the
    // channel has been closed.
    val events = Channel<WebSocketEvent>(Channel.UNLIMITED)
    val webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            events.trySend(WebSocketEvent.Open(webSocket, response))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            events.trySend(WebSocketEvent.TextMessage(webSocket, text))
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            events.trySend(WebSocketEvent.BytesMessage(webSocket, bytes))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            events.trySend(WebSocketEvent.Closing(webSocket, code, reason))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            events.trySend(WebSocketEvent.Closed(webSocket, code, reason))
            // Closed is sent before the channel closes, so collectors still receive it before the
            // flow completes.
            events.close()
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // No event is queued here; the collector gets t thrown once the buffered events are
            // drained.
            events.close(t)
        }
    })
    return FlowWebSocket(webSocket, messageAdapterCreator, events)
}
