/*
 * Tracks which system toast is on screen through Toast's shared companion fields. When that toast
 * hides, it shows the queued nextToast once and then clears it.
 */
package io.channel.plugin.android.view.toast

import android.os.Handler
import android.os.Looper

internal class NextToastCallback(
    private val systemToast: android.widget.Toast
) : android.widget.Toast.Callback() {

    override fun onToastShown() {
        Toast.currentToast = systemToast
    }

    override fun onToastHidden() {
        Toast.currentToast = null
        // Showing the next toast is posted to the main looper instead of being run inside the hide
        // callback.
        Handler(Looper.getMainLooper()).post(::showNextToast)
    }

    private fun showNextToast() {
        Toast.nextToast?.show()
        Toast.nextToast = null
    }
}
