/*
 * Kind 0 sends CancelEvent to the session's channel, if any; other kinds return
 * !startsImmediately().
 */
package app.ui

class SessionLambda(private val session: Session2, private val kind: Int) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> {
            session.channel?.f(CancelEvent)
            Unit
        }
        else -> !session.startsImmediately()
    }
}
