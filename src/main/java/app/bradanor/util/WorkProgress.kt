package app.bradanor.util

import androidx.work.WorkInfo

/**
 * Class used to track work in progress
 */

class WorkProgress<T>(val status: T, val progress: Int = 0) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WorkProgress<*>) return false

    // Enum constants compare by identity, so constants from different enum types are never equal.
    if (status != other.status) return false
    if (progress != other.progress) return false

    return true
  }

  override fun hashCode(): Int {
    var result = status?.hashCode() ?: 0
    result = 31 * result + progress.hashCode()
    return result
  }

  override fun toString(): String {
    return "WorkProgress(status=$status, progress=$progress)"
  }

  companion object {
    const val KEY_STATUS = "status"
    const val KEY_PROGRESS = "progress"

    /**
     * Null without work; queued or blocked work shows the first status at 0.
     */
    inline fun <reified T : Enum<T>> from(workInfo: WorkInfo?): WorkProgress<T>? =
      workInfo?.toWorkProgress(enumValues<T>().first())
  }
}
