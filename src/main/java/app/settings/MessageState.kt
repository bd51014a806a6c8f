/*
 * Screen state with no connection and no pending update that also carries an optional message.
 */
package app.settings

class MessageState(
    config: ScreenContext,
    val message: String?
) : ScreenState(
    hasPendingUpdate = false,
    isConnected = false,
    entry = config
)
