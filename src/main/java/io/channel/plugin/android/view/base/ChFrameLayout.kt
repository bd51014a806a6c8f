/*
 * FrameLayout that applies a themed background from its attributes when inflated. Its ColorSpec
 * background setter resolves the spec to a color int before calling the superclass. The Int
 * background setter is final.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // Construction from code with no attributes leaves the default background untouched.
        if (attrs != null) {
            overrideBackground(attrs)
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)


}
