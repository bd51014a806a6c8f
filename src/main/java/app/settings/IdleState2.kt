/*
 * Screen state with no pending update and no connection, holding a context.
 */
package app.settings

class IdleState2(
    config: ScreenContext
) : ScreenState(
    hasPendingUpdate = false,
    isConnected = false,
    entry = config
)
