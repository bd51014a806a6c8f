/*
 * An integer slider with a title and a value label. Dragging updates only the local state, and the
 * caller's onValueChange fires once when the gesture ends.
 */
package app.ui2

import androidx.compose.material3.Slider as MaterialSlider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlin.math.roundToInt

@Composable
fun Slider(
    modifier: Modifier = Modifier,
    value: Int,
    onValueChange:(Int)->Unit,
    range:ClosedRange<Int>,
    label:Int,
    suffix:Int?,
    enabled: Boolean,
    valueToText:(Int)->String = { it.toString() },
) {
    // Seeded from value and reseeded whenever it changes, since remember is keyed on it; later
    // changes to value move the thumb.
    val state = remember(value) { mutableIntStateOf(value) }
    SliderContent(
        title = { Text(stringResource(label)) },
        modifier = modifier,
        value = { Text(valueToText(value) + (suffix?.let { stringResource(it) } ?: "")) },
        enabled = enabled,
    ) {
        MaterialSlider(
            value = state.intValue.toFloat(),
            onValueChange = { state.intValue = it.roundToInt() },
            onValueChangeFinished = { onValueChange(state.intValue) },
            valueRange = range.start.toFloat()..range.endInclusive.toFloat(),
            enabled = enabled,
        )
    }
}
