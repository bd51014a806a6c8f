/*
 * Returns a drawing lambda for a DrawScope that paints a circle icon centred on the canvas.
 */
package app.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Types 0 and 1 draw a ring, with a 26-pixel disc in the given colour and an 8-pixel black dot.
 * Types 2, 3, 4 and any other value draw one disc whose radius is half the canvas's smaller side.
 */
fun CanvasDraw(type:Int,color: Color):DrawScope.()->Unit= when(type){
    0->{
        {
            drawCircle(
                color,
                26f
            )
            // The dot is drawn second, so it lies on top of the coloured disc.
            drawCircle(
                Color.Black,
                8f,
            )
        }
    }
    3-> {
        {
            drawCircle(
                color,
            )
        }
    }
    1->{
        {
            drawCircle(
                color,
                26f
            )
            drawCircle(
                Color.Black,
                8f,
            )
        }
    }
    2-> {
        {
            drawCircle(
                color,
            )
        }
    }
    4-> {
        {
            drawCircle(
                color,
            )
        }
    }
    else->{
        {
            drawCircle(
                color,
            )
        }
    }
}
