/*
 * Card container that, when inflated with attributes, takes its foreground drawable and card
 * background from the ChannelThemedView lookups. The ColorSpec overloads turn a spec into a color
 * int with getThemedColor and then call the CardView setter, and the Int overrides are final so
 * subclasses cannot replace them.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.model.resource.DrawableResourceId
import io.channel.plugin.android.model.resource.ResourceId

internal open class ChCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        overrideColors(attrs)
    }

    private fun overrideColors(attrs: AttributeSet?) {
        // A card built in code without attributes keeps the CardView defaults for both foreground
        // and background.
        if (attrs == null) return
        setForeground(getThemedResourceIdFrom(attrs, android.R.attr.foreground))
        // If this attribute does not resolve, the card background becomes ColorSpec.TRANSPARENT
        // instead of keeping the CardView default.
        val color = getThemedColor(attrs, 2130968754) ?: ColorSpec.TRANSPARENT
        setCardBackgroundColor(color)
    }

    private fun setForeground(id: ResourceId?) {
        // Only a DrawableResourceId is applied. A null id or any other ResourceId kind leaves the
        // inherited foreground as it is.
        if (id is DrawableResourceId) {
            super.setForeground(getThemedDrawable(id.resId))
        }
    }

    fun setBackgroundColor(colorSpec: ColorSpec) {
        super.setBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setBackgroundColor(@ColorInt color: Int) = super.setBackgroundColor(color)

    fun setCardBackgroundColor(colorSpec: ColorSpec) {
        super.setCardBackgroundColor(getThemedColor(colorSpec))
    }

    final override fun setCardBackgroundColor(color: Int) = super.setCardBackgroundColor(color)

}
