/*
 * Event value for a closing web socket that carries the socket, a close code and a reason. equals,
 * hashCode and toString all use these three fields, so two events are equal only when the socket,
 * code and reason all match.
 */
package app.bradanor.util;

import okhttp3.internal.ws.RealWebSocket;

public final class ClosingEvent extends WebSocketEvent {
    public final RealWebSocket webSocket;
    public final int code;
    public final String reason;

    public ClosingEvent(RealWebSocket realWebSocket, int code, String reason) {
        this.webSocket = realWebSocket;
        this.code = code;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ClosingEvent)) {
                return false;
            }
            ClosingEvent other = (ClosingEvent) obj;
            // webSocket and reason are dereferenced here and in hashCode, so neither may be null.
            if (!this.webSocket.equals(other.webSocket) || this.code != other.code || !this.reason.equals(other.reason)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return A.c_2.c(this.code, this.webSocket.hashCode() * 31, 31) + this.reason.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Closing(webSocket=");
        sb.append(this.webSocket).append(", code=").append(this.code).append(", reason=");
        return Y.f_2.q(sb, this.reason, ")");
    }
}
