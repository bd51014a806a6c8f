/*
 * Routes values from one FlowCollector to many sinks: posting notifications, rewriting
 * SharedPreferences, setting state or session holders, scaling a float, starting stylus
 * handwriting, refreshing a store, sending to a channel or writing text. Both extra and value are
 * cast for the chosen kind, so a mismatched pair throws ClassCastException.
 */
package app.bradanor.actions

import android.app.Notification
import android.content.SharedPreferences
import android.os.Build
import android.view.View
import app.devicepairing.ConnectionState
import app.bradanor.services.StartStopService
import channels.ChannelCoroutine
import channels.ChannelScope
import flowinternal.Symbols
import input.HandwritingHelper
import kotlinx.coroutines.flow.FlowCollector
import platform.DurationScale
import prefs.PreferencesSnapshot
import session.SessionDetails
import session.SessionHolder
import state.StateValue
import store.FinalState
import store.StoreImpl
import java.io.BufferedWriter

// Each kind forwards the collected value to a different target held in extra.
class ValueCollector(private val extra: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> StartStopService.postNotification(extra as StartStopService, value as Notification)
            1 -> {
                // Replaces all stored preferences with the snapshot's values.
                val snapshot = value as PreferencesSnapshot
                val editor = (extra as SharedPreferences).edit()
                // Keys absent from the snapshot are dropped because clear runs before the puts in
                // the same edit.
                editor.clear()
                for ((key, entryValue) in snapshot.values) {
                    // A value of any other type throws before apply, so the cleared edit is
                    // discarded and stored preferences stay as they were; sets go to putStringSet
                    // unchecked.
                    when (entryValue) {
                        is Boolean -> editor.putBoolean(key, entryValue)
                        is Int -> editor.putInt(key, entryValue)
                        is Long -> editor.putLong(key, entryValue)
                        is Float -> editor.putFloat(key, entryValue)
                        is String -> editor.putString(key, entryValue)
                        is Set<*> -> editor.putStringSet(key, entryValue as Set<String>)
                        else -> throw IllegalArgumentException("Unsupported type for value $entryValue")
                    }
                }
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, without reporting failure.
                editor.apply()
            }
            2 -> (extra as StateValue).value = value as ConnectionState
            3 -> (extra as DurationScale).scaleState.setFloatValue((value as Number).toFloat())
            4 -> {
                val helper = extra as HandwritingHelper
                // Below SDK 34 the emission has no effect, and the emitted value is never read.
                if (Build.VERSION.SDK_INT >= 34) {
                    helper.inputMethodManager().startStylusHandwriting(helper.view as View)
                }
            }
            5 -> {
                val store = extra as StoreImpl
                // The emitted value is not read; each emission triggers readData unless the cache
                // has reached FinalState.
                if (store.cache.currentState() !is FinalState) {
                    StoreImpl.readData(store, true)
                }
            }
            6 -> (extra as SessionHolder).current.set(value as SessionDetails)
            // Null values are replaced by a sentinel before being sent.
            7 -> ((extra as ChannelScope) as ChannelCoroutine).channel.send(value ?: Symbols.NULL_VALUE)
            else -> {
                val writer = extra as BufferedWriter
                writer.write(value as String)
                // Flushing after each write pushes the text out at once instead of leaving it in
                // the buffer.
                writer.flush()
            }
        }
    }
}
