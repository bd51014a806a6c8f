/*
 * Event value for a text message from a web socket, holding the socket and the text. equals and
 * hashCode use both fields, so neither may be null; hashCode is the socket hash times 31 plus the
 * text hash, for example 2*31+5=67.
 */
package app.bradanor.util;

import okhttp3.internal.ws.RealWebSocket;

public final class TextMessageEvent extends WebSocketEvent {
    public final RealWebSocket webSocket;
    public final String text;

    public TextMessageEvent(RealWebSocket realWebSocket, String text) {
        this.webSocket = realWebSocket;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof TextMessageEvent) && this.webSocket.equals(((TextMessageEvent) obj).webSocket) && this.text.equals(((TextMessageEvent) obj).text));
    }

    @Override
    public final int hashCode() {
        return (this.webSocket.hashCode() * 31) + this.text.hashCode();
    }

    @Override
    public final String toString() {
        return "TextMessage(webSocket=" + this.webSocket + ", text=" + this.text + ")";
    }
}
