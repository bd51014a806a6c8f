/*
 * Tab layout built on n_2 that takes its selected-tab indicator color from an XML attribute
 * through getThemedColor. It also offers a ColorSpec setter that resolves the spec before calling
 * the superclass setter.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.google.android.material.tabs.n_2
import io.channel.plugin.android.model.color.ColorSpec

internal class ChTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : n_2(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        if (attrs != null) {
            // When the attribute does not resolve, the indicator keeps the color the superclass
            // constructor gave it.
            getThemedColor(attrs, 2130969991)?.let { themedColor ->
                setSelectedTabIndicatorColor(themedColor)
            }
        }
    }

    fun setSelectedTabIndicatorColor(colorSpec: ColorSpec) {
        super.setSelectedTabIndicatorColor(getThemedColor(colorSpec))
    }

    override fun setSelectedTabIndicatorColor(@ColorInt color: Int) {
        super.setSelectedTabIndicatorColor(color)
    }
}
