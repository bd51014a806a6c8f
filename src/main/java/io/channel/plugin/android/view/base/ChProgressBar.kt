/*
 * Progress bar that, when inflated with attributes, replaces its progress drawable and its
 * progress and background tints with themed versions. Each attribute is first read as a ResourceId
 * through getThemedResourceIdFrom and then loaded again through the themed drawable or color state
 * list lookup.
 */
package io.channel.plugin.android.view.base

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import io.channel.plugin.android.model.resource.DrawableResourceId

internal class ChProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr), ChannelThemedView {

    init {
        // The drawable is swapped only for a DrawableResourceId. The two tint lookups below pass
        // any ResourceId's resId to getThemedStateColorList without checking its kind.
        if (attrs != null) {
            (getThemedResourceIdFrom(attrs, android.R.attr.progressDrawable) as? DrawableResourceId)?.let { id ->
                progressDrawable = getThemedDrawable(id.resId)
            }
            getThemedResourceIdFrom(attrs, android.R.attr.progressTint)?.let { id ->
                progressTintList = getThemedStateColorList(id.resId)
            }
            getThemedResourceIdFrom(attrs, android.R.attr.progressBackgroundTint)?.let { id ->
                progressBackgroundTintList = getThemedStateColorList(id.resId)
            }
        }
    }
}
