/*
 * Runs one of five no-argument actions on the stored Context, picked by [a]: delegating to
 * p4.f_2.q, asking to enable Bluetooth, opening the store page or the app-details settings for the
 * com.google.android.projection.gearhead package, or finishing the activity.
 */
package F3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

// Context actions; [a] selects which one runs.
class w_2(
    @JvmField val b: Context,
    @JvmField val a: Int,
) : je.a_2<Any?> {

    override fun invoke(): Any? = when (a) {
        0 -> p4.f_2.q(b)
        1 -> {
            val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
            b.startActivity(intent)
            Ud.y_2.a
        }
        2 -> {
            b.startActivity(
                Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.projection.gearhead")))
            Ud.y_2.a
        }
        3 -> {
            (b as Activity).finish()
            Ud.y_2.a
        }
        else -> {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", "com.google.android.projection.gearhead", null)
            b.startActivity(intent)
            Ud.y_2.a
        }
    }
}
