/*
 * ViewGroup that arranges integration buttons of a fixed width in centered rows. Assigning
 * appMessengers replaces all children with new IntegrationAppButton views. onMeasure works out the
 * column count, how many buttons go in each row and each row's height. It then stores one Rect per
 * child in positions. onLayout only copies those Rects onto the children, so it depends on an
 * earlier measure pass having run with the same children.
 */
package io.channel.plugin.android.feature.lounge.screens.home.view.appmessenger

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup

import com.dordavel.channel.plugin.android.R
import com.dordavel.channel.plugin.android.activity.lounge.view.app_messenger.OnIntegrationClickListener
import com.dordavel.channel.plugin.android.model.entity.Contact
import com.dordavel.channel.plugin.android.util.ResUtils

import io.channel.plugin.android.extension.ifTrue

import kotlin.math.max

class LoungeIntegrationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val buttonWidthSize: Int =
        ResUtils.getDimen(context, R.dimen.ch_app_messenger_button_width_size)

    private val horizontalSpace: Int = ResUtils.getDimen(
        context, R.dimen.ch_lounge_integration_button_horizontal_space
    )

    var itemClickListener: OnIntegrationClickListener? = null

    /**
     * Each button gets the listener that is set at the moment the list is assigned. A listener
     * assigned later does not reach existing buttons.
     */
    var appMessengers: List<Contact>? = null
        set(value) {
            field = value
            // Old buttons are always removed. A null list leaves the view empty.
            removeAllViews()
            value?.map { item ->
                IntegrationAppButton(context).also {
                    it.item = item
                    it.listener = itemClickListener
                }
            }?.forEach {
                addView(it)
            }
        }

    private val verticalSpace: Int = ResUtils.getDimen(
        context, R.dimen.ch_lounge_integration_button_vertical_space
    )
    /**
     * Holds one Rect per child, indexed by child order and rebuilt on every measure that has
     * children.
     */
    private var positions: List<Rect> = emptyList()

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount > 0) {
            val indices = 0 until childCount
            indices.forEach { idx ->
                val position = positions[idx]
                getChildAt(idx).layout(position.left, position.top, position.right, position.bottom)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Width available for buttons inside the horizontal padding. The spec size is used
        // whatever its mode.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            .minus(paddingLeft)
            .minus(paddingRight)

        // Counts how many buttons fit with gaps between them. For width 300, button 64 and space
        // 16, (300+16)/(64+16) gives 3. The count is never below 1.
        val verticalColumnSize = max(
            1, (widthSize + horizontalSpace) / (buttonWidthSize + horizontalSpace)
        )
        // Rounds up childCount divided by the column count. For example, 7 children in 3 columns
        // give 2+1 = 3 rows.
        val rowSize = childCount / verticalColumnSize + (childCount % verticalColumnSize > 0).ifTrue(1, 0)

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(buttonWidthSize, MeasureSpec.EXACTLY)
        // Every child gets exactly the button width and an unconstrained height.
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        val childHeights = (0 until childCount).map { idx ->
            getChildAt(idx).measure(childWidthMeasureSpec, childHeightMeasureSpec)
            getChildAt(idx).measuredHeight
        }

        // Spreads the children evenly over the rows, and the first rows take the leftovers. For 7
        // children in 3 rows, 7/3 is 2 with remainder 1, which gives [3,2,2]. Rows can therefore
        // hold fewer buttons than the column count.
        val verticalColumnsSize = (1..rowSize).map { row ->
            (childCount / rowSize) + (if (childCount % rowSize >= row) 1 else 0)
        }

        // Height of each row: the tallest child in that row, ordered by row index
        val childPositions = verticalColumnsSize.mapIndexed { row, columnCount ->
            (0 until columnCount).map { column ->
                row to column
            }
        }.flatten().mapIndexed { index, xy ->
            xy.first to childHeights[index]
        }.groupBy {
            it.first
        }.mapValues {
            it.value.maxBy { v -> v.second }.second
        }.entries.sortedBy {
            it.key
        }.map {
            it.value
        }

        // Child indices fill the rows in order. With [3,2,2], children 0–2 go in row 0, 3–4 in row
        // 1 and 5–6 in row 2.
        positions = verticalColumnsSize.mapIndexed { row, columnCount ->
            (0 until columnCount).map { column ->
                row to column
            }
        }.flatten().mapIndexed { index, rc ->
            val items = verticalColumnsSize[rc.first]
            // Centers each row. For width 300 with 3 buttons, (300-192-32)/2 gives a left margin
            // of 38.
            val leftMargin = (widthSize - (items * buttonWidthSize) - ((items - 1) * horizontalSpace)) / 2
            val x = paddingLeft + leftMargin +
                    ((buttonWidthSize + horizontalSpace) * rc.second)
            // Top edge equals the heights of all earlier rows plus one vertical gap per earlier
            // row.
            val y = paddingTop + (childPositions.subList(0, rc.first).sum()) + (verticalSpace * rc.first)

            Rect(
                x,
                y,
                x + buttonWidthSize,
                y + childHeights[index]
            )
        }

        // Height covers every row plus the gaps between rows. Width fills the whole measured spec.
        setMeasuredDimension(
            paddingLeft + widthSize + paddingRight,
            paddingTop + (childPositions.sum() + verticalSpace * (rowSize - 1)) + paddingBottom
        )
    }
}
