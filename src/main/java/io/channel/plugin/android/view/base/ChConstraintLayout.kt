/*
 * ConstraintLayout whose background comes from its XML attributes through overrideBackground at
 * inflation. Code can also set the background from a ColorSpec, which getThemedColor turns into an
 * int first. The Int setter is final.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // A layout built in code without attributes skips overrideBackground and keeps its default
        // background.
        if (attrs != null) {
            overrideBackground(attrs)
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)

}
