/*
 * Clips drawing to a full-width band along the bottom edge, whose height is the given fraction of
 * the total height.
 */
package app.bradanor.views.main

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ClippedRectShape(private val percentage: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Rectangle {
        // With height 100 and percentage 0.3, top is 100 - 30 = 70, so the lower 30 stays visible;
        // percentage is not clamped, and layout direction and density are ignored.
        return Outline.Rectangle(
            Rect(
                left = 0f,
                top = size.height - (size.height * percentage),
                right = size.width,
                bottom = size.height
            )
        )
    }

    override fun toString(): String {
        return "ClippedRectShape"
    }
}
