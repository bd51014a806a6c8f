/*
 * Expands and collapses a text view by animating its layout height between a line-limited
 * measurement and an unlimited one. expand records the collapsed height, lifts the line limit and
 * animates up to the full height. collapse animates back down and restores the line limit only at
 * the end. isAnimating and isExpanded let only one animation run at a time and make expand and
 * collapse alternate.
 */
package io.channel.plugin.android.feature.chat.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import com.dordavel.channel.plugin.android.view.textview.ChTextView

internal class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val AnimatingDuration = 250L
    }

    /**
     * This is captured once, after the parent constructor has applied any XML attributes, so
     * collapse can restore the initial limit after expand raised it.
     */
    private val collapsedMaxLines = maxLines

    private val expandInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private val collapseInterpolator: Interpolator = AccelerateDecelerateInterpolator()
    private var isAnimating: Boolean = false
    var isExpanded: Boolean = false
        private set
    private var collapsedHeight: Int = 0

    private fun onExpandAnimationUpdate(anim: ValueAnimator) {
        // Reassigning the params, instead of only changing height, makes the view request a new
        // layout on every animation frame.
        layoutParams = layoutParams.also {
            it.height = anim.animatedValue as Int
        }
    }

    private fun onCollapseAnimationUpdate(anim: ValueAnimator) {
        layoutParams = layoutParams.also {
            it.height = anim.animatedValue as Int
        }
    }

    /**
     * This measures at the current exact width with no height bound, so the result is the height
     * the text needs under the current maxLines.
     */
    private fun getCurrentMeasuredHeight(): Int {
        measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    fun collapse(onAnimationEnd: () -> Unit = {})  {
        if (isAnimating || !isExpanded) return
        isAnimating = true

        // collapsedHeight is set only by expand, and collapse returns early unless an expand has
        // finished.
        ValueAnimator.ofInt(measuredHeight, collapsedHeight).apply {
            addUpdateListener(::onCollapseAnimationUpdate)
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // The limit is restored only after the height has shrunk, so the full text
                    // stays laid out during the animation.
                    maxLines = collapsedMaxLines
                    isExpanded = false
                    isAnimating = false
                    onAnimationEnd()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

            })
            interpolator = collapseInterpolator
            duration = AnimatingDuration
        }.start()
    }

    fun expand(onAnimationEnd: () -> Unit = {}) {
        if (isAnimating || isExpanded) return
        isAnimating = true

        // Measure the collapsed height, then the full height with unlimited lines
        collapsedHeight = getCurrentMeasuredHeight()
        // This must follow the collapsed measurement, or both endpoints would be the full height.
        // For example, 3 lines at 60 px growing to 200 px animate from 60 to 200 over 250 ms.
        maxLines = Integer.MAX_VALUE
        ValueAnimator.ofInt(
            collapsedHeight,
            getCurrentMeasuredHeight()
        ).apply {
            addUpdateListener(::onExpandAnimationUpdate)
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // The height stays pinned at the full measurement, which is the start value
                    // collapse reads later.
                    isExpanded = true
                    isAnimating = false
                    onAnimationEnd()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationRepeat(animator: Animator) {}

            })
            interpolator = expandInterpolator
            duration = AnimatingDuration
        }.start()
    }
}
