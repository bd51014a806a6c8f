package app.bradanor.util

import android.util.Log
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.flow.FlowCollector
import status.DefaultStatus
import status.Status

/**
 * Flow steps chosen by [kind]: 0 passes combined values on, 1 emits the first status that
 * is not the default one, any other kind replaces a failed read of stored session data
 * with empty preferences.
 */
class SessionDataFlowLambda(private val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
    when (kind) {
      0 -> {
        // Kind 0 expects an array; any other value throws ClassCastException.
        collector.emit(value as Array<*>)
      }

      1 -> {
        @Suppress("UNCHECKED_CAST")
        val statuses = value as Array<Status>
        // Falls back to DefaultStatus when the array is empty or holds only default statuses.
        collector.emit(statuses.firstOrNull { it != DefaultStatus } ?: DefaultStatus)
      }

      else -> {
        // Any kind other than 0 or 1 expects a Throwable. It is logged, and the flow continues
        // with empty preferences instead of failing.
        Log.e("FirebaseSessionsRepo", "Error reading stored session data.", value as Throwable)
        collector.emit(emptyPreferences())
      }
    }
  }
}
