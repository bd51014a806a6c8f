// Stands in for what the user at the phone does beside tapping the app's screen, for the start
// command's steps: coming back from another app that the app opened for a result, and looking at
// or changing the stand-in adapter's state (as a user would by plugging it into another car).
package app.bradanor.host

import android.app.Activity
import androidx.activity.ComponentActivity
import org.robolectric.Shadows.shadowOf

object PhoneUser {
    /**
     * Back: from the other app's screen that the app opened last for a result (e.g. the
     * Bluetooth settings), back returns to the app with no result; otherwise the app's own back.
     */
    fun back(activity: ComponentActivity) {
        // Robolectric lists every started activity here, latest first (-1 is a plain start), and
        // also the chooser's pick (no action), which the pair step answers.
        val opened = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
            .firstOrNull { it.requestCode >= 0 && it.intent.action != null }
        if (opened != null) activity.activityResultRegistry.dispatchResult(opened.requestCode, Activity.RESULT_CANCELED, null)
        else activity.onBackPressedDispatcher.onBackPressed()
    }

    /**
     * "FIELD=VALUE" sets the adapter's dongle_mode (true or false) or its firmware version (e.g.
     * 2.0.0); then, or with nothing given, prints its version and config.
     */
    fun adapter(adapter: AdapterDevice, setting: String) {
        val (field, value) = setting.split("=", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        adapter.update { state ->
            when (field) {
                "dongle_mode" -> { state.config = state.config.toBuilder().setDongleMode(value.toBoolean()).build() }
                "version" -> { state.version = value }
                "" -> Unit
                else -> error("Unknown adapter setting \"$field\": use dongle_mode=true|false or version=N.N.N")
            }
        }
        val config = adapter.syncResponse.config.toString().lines().drop(1).map { it.trim() }.filter { it.isNotEmpty() }
        println("   adapter ${adapter.name}: version ${adapter.syncResponse.version}; ${config.joinToString(", ")}")
    }
}
