/*
 * LinearLayout that picks up a themed background from its XML attributes at inflation. Code can
 * set a background from a ColorSpec, which getThemedColor turns into a color int. The Int setter
 * is final.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // Views created without attributes skip the themed background and keep the platform
        // default.
        if (attrs != null) {
            overrideBackground(attrs)
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)


}
