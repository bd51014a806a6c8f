/*
 * Plain View that applies a themed background from its attributes at construction. It offers a
 * ColorSpec background setter that resolves the spec to an int first. The Int setter is final.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import io.channel.plugin.android.model.color.ColorSpec

internal open class ChView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // attrs is passed even when it is null, so overrideBackground must deal with views created
        // in code.
        overrideBackground(attrs)
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)


}
