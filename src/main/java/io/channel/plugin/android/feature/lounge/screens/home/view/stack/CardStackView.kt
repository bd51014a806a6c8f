/*
 * Lays out a list of views as a stack of cards that slides between a collapsed pile and an
 * expanded vertical list. setViews wraps each view in a frame holding a rounded card and gives it
 * a zeroed geometry entry in layoutInfoItems. expand and collapse drive expandProgress between 0
 * and 1, either at once or through a ValueAnimator. Every progress change resets card elevations
 * and requests layout; onMeasure then writes each child's box into layoutInfoItems, and onLayout
 * places children from those boxes. Children are drawn in reverse, so the first view sits on top.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.stack

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dordavel.channel.plugin.android.R
import io.channel.plugin.android.extension.children
import io.channel.plugin.android.extension.ifTrue
import io.channel.plugin.android.model.color.ColorSpec
import io.channel.plugin.android.view.base.ChCardView
import io.channel.plugin.android.view.base.ChFrameLayout

class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Flips as soon as expand or collapse is called, before any animation finishes.
     */
    var expanded: Boolean = false
        private set

    /**
     * 0 is fully collapsed and 1 fully expanded; onMeasure blends every card's geometry by this
     * value.
     */
    private var expandProgress: Float = 0f
    private val cardElevation: Int
    private val cardRadius: Int
    private val collapsedHorizontalMargin: Int
    private val collapsedTopMargin: Int
    private val expandedMargin: Int
    private val animationDuration: Long
    private var animator: ValueAnimator? = null

    /**
     * Zero-size box at the origin, used by onLayout for any child that has no entry in
     * layoutInfoItems.
     */
    private val defaultLayoutInfo = CardStackViewLayoutInfo(
        top = 0,
        left = 0,
        width = 0,
        height = 0
    )

    /**
     * One box per card, indexed like the children; onMeasure writes it and onLayout reads it.
     */
    private var layoutInfoItems: Array<CardStackViewLayoutInfo> = arrayOf()

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CardStackView,
            0,
            0
        )
        try {
            cardElevation = typedArray.getDimensionPixelSize(
                R.styleable.CardStackView_ch_csv_cardElevation,
                0
            )
            cardRadius = typedArray.getDimensionPixelSize(
                R.styleable.CardStackView_ch_csv_cardRadius,
                0
            )
            collapsedHorizontalMargin = typedArray.getDimensionPixelSize(
                R.styleable.CardStackView_ch_csv_collapsedHorizontalMargin,
                0
            )
            collapsedTopMargin = typedArray.getDimensionPixelSize(
                R.styleable.CardStackView_ch_csv_collapsedTopMargin,
                0
            )
            expandedMargin = typedArray.getDimensionPixelSize(
                R.styleable.CardStackView_ch_csv_expandedMargin,
                0
            )
            animationDuration = typedArray.getInt(
                R.styleable.CardStackView_ch_csv_animationDuration,
                250
            ).toLong()
        } finally {
            // Runs in finally so the TypedArray is released even if reading an attribute throws.
            typedArray.recycle()
        }

        // Without this, getChildDrawingOrder is not consulted and the reversed stacking order does
        // not apply.
        this.setChildrenDrawingOrderEnabled(true)
    }

    /**
     * Each frame feeds updateProgress, so every animation step triggers a new measure and layout
     * pass.
     */
    private fun animate(from: Float, to: Float) {
        val animator = ValueAnimator.ofFloat(from, to)
            .setDuration(animationDuration)
        animator.addUpdateListener {
            updateProgress(it.animatedValue as Float)
        }
        animator.start()
        this.animator = animator
    }

    private fun createCardView(view: View): View {
        val cardView = ChCardView(context).apply {
            // Clipping is off here and on the outer frame so the card's shadow can draw past their
            // bounds.
            setClipChildren(false)
            setClipToPadding(false)
            radius = cardRadius.toFloat()
            setCardBackgroundColor(ColorSpec.TRANSPARENT)

            addView(
                view,
                LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).also {
                    // Content wraps its own height and sits at the card's bottom.
                    it.gravity = Gravity.BOTTOM
                }
            )
        }

        return ChFrameLayout(context).apply {
            setClipChildren(false)
            setClipToPadding(false)
            addView(cardView)
        }
    }

    private fun updateProgress(progress: Float) {
        this.expandProgress = progress

        // Cards only cast a shadow when more than one is stacked
        val cardElevationCondition = childCount > 1
        // With three cards, cardElevation 8 and progress 0.25, each card gets (1 - 0.25) * 8 * 1 =
        // 6; a single card always gets 0, and so does every card once fully expanded.
        val cardElevationFactor = ifTrue(cardElevationCondition, 1f, 0f)
        children.forEach {
            // Each child is the frame built by createCardView, so its first child is the card.
            val cardView = (it as? ViewGroup)?.getChildAt(0) as? ChCardView
            cardView?.let { cardView ->
                val elevation = (1 - progress) * cardElevation * cardElevationFactor
                cardView.cardElevation = elevation
            }
        }
        requestLayout()
    }

    fun collapse(animated: Boolean) {
        // Only the animated call is skipped when already collapsed; a non-animated call always
        // reapplies progress 0.
        if (!expanded && animated) return

        expanded = false
        animator?.cancel()
        if (animated) {
            animate(1f, 0f)
        } else {
            updateProgress(0f)
        }
    }

    fun expand(animated: Boolean) {
        if (expanded && animated) return

        expanded = true
        animator?.cancel()
        if (animated) {
            animate(0f, 1f)
        } else {
            updateProgress(1f)
        }
    }

    // Draws children in reverse so the first card stays on top of the stack
    override fun getChildDrawingOrder(count: Int, index: Int): Int {
        // With count 3, index 0 draws child 2 first and the last step draws child 0, leaving it on
        // top.
        return count - index - 1
    }

    /**
     * Ignores the given bounds and places each child at the box onMeasure stored for it.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        children.forEachIndexed { index, view ->
            val item = when (index >= 0 && index <= layoutInfoItems.lastIndex) {
                true -> layoutInfoItems[index]
                else -> defaultLayoutInfo
            }
            view.layout(
                item.left,
                item.top,
                item.left + item.width,
                item.top + item.height
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val childCount = this.childCount
        if (childCount == 0) {
            setMeasuredDimension(parentWidth, 0)
            return
        }

        val mainView = getChildAt(0)
        val mainHeight = measureInMatchParent(mainView, parentWidth)
        // getOrNull skips the entry when layoutInfoItems is shorter than the child list.
        layoutInfoItems.getOrNull(0)?.update(
            top = 0,
            left = 0,
            width = parentWidth,
            height = mainHeight
        )

        // Cards behind the main one are inset and tucked under it when collapsed,
        // and laid out one below another when expanded
        children.mapIndexed { index, view ->
            index to view
        }.drop(1).forEach { (index, view) ->
            val width =
                (parentWidth - (collapsedHorizontalMargin * 2 * index) * (1 - expandProgress)).toInt()
            // Collapsed width shrinks by twice the margin per index: parentWidth 1000, margin 20
            // and index 2 give 920 with left 40, which centres it, and both grow back to 1000 and
            // 0 as progress reaches 1.
            val measuredHeight = measureInMatchParent(view, parentWidth)
            // A card taller than the main one is clipped to mainHeight while collapsed: main 200,
            // measured 300 and progress 0.5 give 250.
            val height = when {
                mainHeight < measuredHeight -> ((measuredHeight - mainHeight) * expandProgress + mainHeight).toInt()
                else -> measuredHeight
            }
            val topOffset = collapsedHorizontalMargin * index * (1 - expandProgress)
            // Bottom-aligns the card with the main one, then drops it by collapsedTopMargin *
            // index: main 200, card 150, margin 10 and index 1 give top 60, so 10 px peeks out
            // below.
            val topMargin = (collapsedTopMargin * index + mainHeight - height) * (1 - expandProgress)
            // Stacks the card under all earlier entries, which this pass has already updated, plus
            // one expandedMargin per index, scaled by progress.
            val topExtra = layoutInfoItems.take(index)
                .map { it.height }
                .sum().let { previousViewsHeight ->
                    (previousViewsHeight + expandedMargin * index) * expandProgress
                }
            val top = topExtra + topMargin
            // Measures again at the final size so the child's measured size matches the box
            // onLayout gives it.
            measureInMatchParent(view, width, height)
            layoutInfoItems.getOrNull(index)?.update(
                top = top.toInt(),
                left = topOffset.toInt(),
                width = width,
                height = height
            )
        }

        // Height is the lowest bottom edge among all boxes, starting from 0.
        val totalHeight = layoutInfoItems.fold(0) { acc, item ->
            if (acc < (item.top + item.height)) {
                item.top + item.height
            } else {
                acc
            }
        }

        setMeasuredDimension(parentWidth, totalHeight)
    }

    /**
     * Replaces every child and resets every box to zero; expandProgress is kept, so the new cards
     * appear in the current state.
     */
    fun setViews(views: List<View>) {
        this.removeAllViews()
        this.layoutInfoItems = Array(views.size) {
            CardStackViewLayoutInfo(
                top = 0,
                left = 0,
                width = 0,
                height = 0
            )
        }
        views.map { createCardView(it) }.forEach(this::addView)
        // Reapplies the current progress so the new cards get their elevation and a layout pass is
        // requested.
        updateProgress(expandProgress)
    }
}
