/*
 * Empty abstract base type that ClosingEvent and TextMessageEvent extend.
 */
package app.bradanor.util;

public abstract class WebSocketEvent {
}
