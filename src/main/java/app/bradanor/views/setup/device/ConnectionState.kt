package app.bradanor.views.setup.device

/**
 * What the wait-for-Android-Auto screen shows. Waiting carries the seconds left before Timeout.
 */
sealed class ConnectionState {
    data class Waiting(val timer: Int) : ConnectionState()
    object Success : ConnectionState()
    object Timeout : ConnectionState()
}
