/*
 * Adds fixed start, top, end and bottom insets on top of a base padding source and maps start and
 * end onto left and right by layout direction. Equality covers all five fields.
 */
package app.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class ExtraPaddingValues(
    val start: Dp,
    val top: Dp,
    val end: Dp,
    val bottom: Dp,
    val base: BasePaddingValues,
) : PaddingValues {
    override fun calculateBottomPadding(): Dp =
        base.calculateBottomPadding() + bottom

    /**
     * With base right 8dp, start 4dp and end 12dp, right is 20dp in Ltr and 12dp in Rtl.
     */
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        base.calculateRightPadding(layoutDirection) +
            if (layoutDirection == LayoutDirection.Ltr) end else start

    override fun calculateTopPadding(): Dp =
        base.calculateTopPadding() + top

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        base.calculateLeftPadding(layoutDirection) +
            if (layoutDirection == LayoutDirection.Ltr) start else end

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtraPaddingValues) return false
        if (start != other.start) return false
        if (top != other.top) return false
        if (end != other.end) return false
        if (bottom != other.bottom) return false
        // Delegates to the base's own equals, so two instances match only if their bases do too;
        // hashCode folds the same five fields to stay consistent with it.
        if (!base.equals(other.base)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + base.hashCode()
        return result
    }

    override fun toString(): String =
        "Offset($start, $top, $end, $bottom, $base)"
}
