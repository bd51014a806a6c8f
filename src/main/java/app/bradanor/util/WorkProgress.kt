package app.bradanor.util

/**
 * Class used to track work in progress
 */

class WorkProgress(val status: Enum<*>, val progress: Int) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WorkProgress) return false

    // Enum constants compare by identity, so constants from different enum types are never equal.
    if (status != other.status) return false
    if (progress != other.progress) return false

    return true
  }

  override fun hashCode(): Int {
    var result = status.hashCode()
    result = 31 * result + progress.hashCode()
    return result
  }

  override fun toString(): String {
    return "WorkProgress(status=$status, progress=$progress)"
  }
}
