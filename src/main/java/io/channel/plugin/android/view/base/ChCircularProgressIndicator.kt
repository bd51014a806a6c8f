/*
 * Circular progress indicator built on i_2 that, when inflated with attributes, takes a themed
 * indicator color and background through ChannelThemedView. The ColorSpec setter resolves the spec
 * to one color and passes it to the superclass.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.i_2
import io.channel.plugin.android.model.color.ColorSpec

internal class ChCircularProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 2130968974
) : i_2(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        if (attrs != null) {
            // The color is replaced only when the attribute resolves, so a missing attribute keeps
            // the color the superclass constructor set.
            getThemedColor(attrs, 2130969369)?.let { indicatorColor ->
                setIndicatorColor(indicatorColor)
            }
            overrideBackground(attrs)
        }
    }

    fun setIndicatorColor(colorSpec: ColorSpec) {
        super.setIndicatorColor(getThemedColor(colorSpec))
    }

    /**
     * This pass-through lets the Int vararg form sit beside the ColorSpec overload.
     */
    override fun setIndicatorColor(vararg indicatorColors: Int) {
        super.setIndicatorColor(*indicatorColors)
    }
}
