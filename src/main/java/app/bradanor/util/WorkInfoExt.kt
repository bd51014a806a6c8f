/*
 * Converts between WorkManager state and WorkProgress values: toData stores a status enum's name
 * and an integer progress in Data under WorkProgress.KEY_STATUS and KEY_PROGRESS, and the
 * toWorkProgress overloads read them back, rebuilding the enum with enumValueOf.
 */
package app.bradanor.util

import androidx.work.Data
import androidx.work.WorkInfo

inline fun <reified T : Enum<T>> WorkInfo.toWorkProgress(
    defaultState: T
): WorkProgress<T>? {
    // Stays null for finished work whose output has no status and for running work that has not
    // yet reported progress.
    var result: WorkProgress<T>? = null
    when (state) {
        // Work that has not started has no progress data, so the caller's default state stands in.
        WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> {
            result = WorkProgress(defaultState)
        }

        WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
            // Work is finished, get output
            val status = outputData.getString(WorkProgress.KEY_STATUS)

            if (status != null) {
                val progress = outputData.getInt(WorkProgress.KEY_PROGRESS, 0)
                // enumValueOf throws IllegalArgumentException if the stored name matches no
                // constant of T; a missing progress key gives 0.
                result = WorkProgress(enumValueOf<T>(status), progress)
            }
        }

        WorkInfo.State.RUNNING -> {
            progress.getString(WorkProgress.KEY_STATUS)?.let { status ->
                val progress = progress.getInt(WorkProgress.KEY_PROGRESS, 0)
                result = WorkProgress(enumValueOf<T>(status), progress)
            }
        }
    }

    return result
}

inline fun <reified T : Enum<T>> Data.toWorkProgress(): WorkProgress<T>? {
    // Decodes like the overload above, but from a bare Data with no regard to work state; returns
    // null when no status is stored.
    return getString(WorkProgress.KEY_STATUS)?.let { status ->
        WorkProgress(
            enumValueOf<T>(status),
            getInt(WorkProgress.KEY_PROGRESS, 0)
        )
    }
}

/**
 * Progress or output data for a worker: the status name and progress under the keys read above.
 */
fun <T : Enum<T>> WorkProgress<T>.toData(): Data = Data.Builder()
    .putString(WorkProgress.KEY_STATUS, status.name)
    .putInt(WorkProgress.KEY_PROGRESS, progress)
    .build()
