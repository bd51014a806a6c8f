/*
 * Image view whose tint and background can come from XML attributes, with a public ColorSpec tint
 * setter for code. The XML path sets imageTintList and imageTintMode, while setTint(ColorSpec)
 * sets a color filter and never touches the tint list.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        if (attrs != null) {
            getThemedStateColorList(attrs, 2130970109)?.let { colorList ->
                setTint(colorList)
            }
            overrideBackground(attrs)
        }
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)

    fun setTint(spec: ColorSpec?) {
        // A null spec removes the color filter. Any other spec resolves to one color applied with
        // SRC_IN, which recolors the image but keeps its alpha.
        if (spec == null) {
            super.setColorFilter(null)
            return
        }

        super.setColorFilter(getThemedColor(spec), PorterDuff.Mode.SRC_IN)
    }

    /**
     * This private list form is called from init. A null list clears imageTintList without
     * changing the tint mode.
     */
    private fun setTint(list: ColorStateList?) {
        if (list == null) {
            super.setImageTintList(null)
            return
        }
        super.setImageTintList(list)
        // The mode is set along with the list so the tint uses SRC_IN instead of the view's
        // current mode.
        super.setImageTintMode(PorterDuff.Mode.SRC_IN)

    }

}
