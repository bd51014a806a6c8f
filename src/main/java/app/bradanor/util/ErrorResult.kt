/*
 * Failure state wrapping a throwable. Throwable compares by identity unless a subclass overrides
 * equals, so usually only the same exception instance matches.
 */
package app.bradanor.util

internal class ErrorResult(val exception: Throwable) : State2() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorResult) return false

    if (exception != other.exception) return false

    return true
  }

  override fun hashCode(): Int {
    return exception.hashCode()
  }

  override fun toString(): String {
    return "Error[exception=$exception]"
  }
}
