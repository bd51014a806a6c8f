/*
 * TimePicker built on a ContextThemeWrapper carrying the getTimePickerStyle(context) theme. After
 * the platform layout is inflated, it hides the platform view with id toggle_mode if that view
 * exists.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TimePicker

internal class ChTimePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TimePicker(
    ContextThemeWrapper(
        context,
        getTimePickerStyle(context)
    ),
    attrs,
    defStyleAttr
), ChannelThemedView {

    init {
        // Hide the platform's input mode toggle when it exists
        val toggleMode = resources.getIdentifier("toggle_mode", "id", "android").takeIf { it != 0 }
        if (toggleMode != null) {
            findViewById<View>(toggleMode)?.apply {
                // INVISIBLE rather than GONE keeps the toggle's space in the layout, so nearby
                // controls do not shift.
                visibility = View.INVISIBLE
            }
        }
    }
}
