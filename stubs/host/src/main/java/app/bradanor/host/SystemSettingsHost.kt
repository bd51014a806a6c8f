// Stands in for the system's settings screen that the app opens for its "display over other apps"
// permission: the user grants it there and comes back to the app.
package app.bradanor.host

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

object SystemSettingsHost {
    /** The settings screen [intent] opened from [activity]: the permission is granted, then back. */
    fun activityStarted(activity: Activity, intent: Intent) {
        if (intent.action != Settings.ACTION_MANAGE_OVERLAY_PERMISSION) return
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
    }
}
