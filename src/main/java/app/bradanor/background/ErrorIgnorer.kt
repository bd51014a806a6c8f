/*
 * Cancellation handler that throws away any throwable it receives and does nothing.
 */
package app.bradanor.background

object ErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(err: Throwable) = Unit
}
