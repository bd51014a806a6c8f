/*
 * Text field built on w_2 that, when inflated with attributes, restyles its background, hint
 * color, text color and compound drawable tint through the ChannelThemedView lookups. Each
 * ColorSpec setter resolves the spec with getThemedColor before calling the superclass setter. The
 * Int setters for background and text color are final.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.w_2
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 2130969193
) : w_2(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        if (attrs != null) {
            overrideBackground(attrs)
            // Each lookup is applied only when it resolves. A missing attribute leaves the value
            // the superclass constructor set from its own style.
            getThemedStateColorList(attrs, android.R.attr.textColorHint)?.let { hintColor ->
                setHintTextColor(hintColor)
            }
            getThemedStateColorList(attrs, android.R.attr.textColor)?.let { textColor ->
                setTextColor(textColor)
            }
            // This runs after the superclass constructor has placed any compound drawables
            // declared in XML, so those drawables get the filter. Drawables set later stay
            // untinted until setDrawableTint is called again.
            getThemedColor(attrs, 2130969178)?.let { color ->
                setDrawableTint(color)
            }
        }
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)

    fun setDrawableTint(drawableTintColor: ColorSpec) {
        // compoundDrawablesRelative gives the start, top, end and bottom slots, and empty slots
        // are null and skipped. SRC_IN keeps each drawable's alpha shape but fills it with the
        // single themed color, so a grey icon turns wholly that color.
        compoundDrawablesRelative.forEach { drawable ->
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(
                    getThemedColor(drawableTintColor),
                    PorterDuff.Mode.SRC_IN,
                )

            }
        }
    }

    fun setHintTextColor(hintTextColor: ColorSpec) {
        super.setHintTextColor(getThemedColor(hintTextColor))
    }

    fun setTextColor(textColor: ColorSpec) {
        super.setTextColor(getThemedColor(textColor))
    }

    final override fun setTextColor(color: Int) = super.setTextColor(color)
}
