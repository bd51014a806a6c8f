/*
 * Shows a dialog that lists values, lets the user pick one and hands the pick back, plus a layout
 * that wraps children into rows. In ListDialog each value is turned into text by valueToText and
 * shown as a ListItem. Tapping an entry first requests dismissal and then passes the value to
 * onSelect. AlertDialogFlowRow measures every child, groups the children into rows that fit the
 * available width, and then places each row against the end edge.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bradanor.views.shared.stringResource
import kotlin.math.max

/**
 * title and emptyStr are string resource ids, resolved through stringResource when composed;
 * values defaults to an empty list, so only the empty entry shows unless values are given.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> ListDialog(
    onDismissRequest: () -> Unit,
    title: Int,
    emptyStr: Int,
    modifier: Modifier = Modifier,
    values: List<T> = emptyList(),
    valueToText: (T) -> String,
    onSelect: (T) -> Unit
) {
    // The dialog itself never hides: it only calls onDismissRequest, so the caller must stop
    // composing ListDialog to close it.
    BasicAlertDialog(
        onDismissRequest = onDismissRequest,
        modifier = modifier
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = AlertDialogDefaults.shape,
            color = AlertDialogDefaults.containerColor,
            tonalElevation = AlertDialogDefaults.TonalElevation,
        ) {
            val contentColor = AlertDialogDefaults.textContentColor
            // Provides the dialog's text color and body text style to everything inside, so
            // children inherit them unless they set their own.
            CompositionLocalProvider(
                LocalContentColor provides contentColor,
                LocalTextStyle provides MaterialTheme.typography.bodyMedium,
            ) {
                // Caps the dialog content at 560dp tall, and the lazy list is measured within that
                // bound, so a long list scrolls instead of growing the dialog.
                Column(
                    modifier =
                        Modifier
                            .heightIn(max = 560.dp)
                            .padding(vertical = 24.dp),
                ) {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        ProvideTextStyle(MaterialTheme.typography.headlineSmall) {
                            Text(text = stringResource(title))
                        }
                        LazyColumn {
                            // Items are addressed by position, so a list of three values yields
                            // indices 0, 1 and 2, each read back with values[it].
                            items(values.size) {
                                val v = values[it]
                                ListItem(valueToText(v)) {
                                    // Dismissal is requested before onSelect runs, so a caller
                                    // that hides the dialog in onDismissRequest has already done
                                    // so when it handles the selection.
                                    onDismissRequest()
                                    onSelect(v)
                                }
                            }

                        }
                        // With nothing to choose from, a single entry only closes the dialog.
                        if (values.isEmpty()) {
                            ListItem(stringResource(emptyStr)) {
                                onDismissRequest()
                            }
                        }
                    }
                    // Adds a small gap below the list or the empty entry, inside the column's
                    // vertical padding.
                    Spacer(modifier = Modifier.height(5.dp))
                }

            }
        }
    }
}

/**
 * Renders one full-width, tappable entry that is at least 48dp tall, with its text vertically
 * centred.
 */
@Composable
internal fun ListItem(
    value: String,
    onClick: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .heightIn(min = 48.dp)
        .padding(horizontal = 24.dp, vertical = 8.dp)
    // clickable is chained after the padding, so it covers only the area inside the 24dp and 8dp
    // insets, not the whole row.
    Row(
        modifier = modifier.clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The explicit onSurface color and bodyLarge style override the content color and text
        // style provided by the dialog.
        androidx.compose.material3.Text(
            text = value,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * A layout composable that arranges its children in a horizontal sequence with flexible width.
 * It wrap its children into multiple horizontal rows if they are too big to fit in a single row.
 *
 * @param mainAxisSpacing The horizontal gap between children.
 * @param crossAxisSpacing The vertical gap between lines.
 * @param content The composable content of this layout.
 */
@Composable
fun AlertDialogFlowRow(
    mainAxisSpacing: Dp,
    crossAxisSpacing: Dp,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        measurePolicy = remember(mainAxisSpacing, crossAxisSpacing) {
            // remember keys on both spacings, so the policy is rebuilt only when one of them
            // changes.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints
                ): MeasureResult {
                    // These three lists run in parallel, one entry per finished row: its
                    // placeables, its height and its top offset.
                    val sequences = mutableListOf<List<Placeable>>()
                    val crossAxisSizes = mutableListOf<Int>()
                    val crossAxisPositions = mutableListOf<Int>()

                    var mainAxisLayoutSize = 0
                    var crossAxisLayoutSize = 0

                    // State for the row being filled, reset each time startNewSequence closes a
                    // row.
                    val currentSequence = mutableListOf<Placeable>()
                    var currentMainAxisSize = 0
                    var currentCrossAxisSize = 0

                    // Whether the placeable still fits into the current row.
                    fun canAddToCurrentSequence(placeable: Placeable): Boolean {
                        // An empty row accepts any child, even one wider than maxWidth. With
                        // maxWidth 300, a row width of 200, spacing 8 and a child 100 wide, 308
                        // exceeds 300, so the child starts a new row.
                        return currentSequence.isEmpty() || currentMainAxisSize +
                                mainAxisSpacing.roundToPx() +
                                placeable.width <= constraints.maxWidth
                    }

                    // Closes the current row and records its size and position.
                    fun startNewSequence() {
                        // Spacing goes only between rows: heights 40 and 30 with spacing 12 give
                        // offsets 0 and 52 and a total of 82.
                        if (sequences.isNotEmpty()) {
                            crossAxisLayoutSize += crossAxisSpacing.roundToPx()
                        }
                        // toList copies the row, because currentSequence is cleared just below and
                        // the stored row must keep its placeables.
                        sequences += currentSequence.toList()
                        crossAxisSizes += currentCrossAxisSize
                        crossAxisPositions += crossAxisLayoutSize
                        crossAxisLayoutSize += currentCrossAxisSize
                        mainAxisLayoutSize = max(mainAxisLayoutSize, currentMainAxisSize)
                        currentSequence.clear()
                        currentMainAxisSize = 0
                        currentCrossAxisSize = 0
                    }

                    measurables.forEach { measurable ->
                        // Ask the child for its preferred size.
                        val placeable = measurable.measure(constraints)

                        if (!canAddToCurrentSequence(placeable)) {
                            startNewSequence()
                        }

                        // Spacing is added only in front of a child that follows another, so a
                        // row's width excludes leading and trailing gaps.
                        if (currentSequence.isNotEmpty()) {
                            currentMainAxisSize += mainAxisSpacing.roundToPx()
                        }
                        currentSequence.add(placeable)
                        currentMainAxisSize += placeable.width
                        currentCrossAxisSize = max(currentCrossAxisSize, placeable.height)
                    }

                    // The last row is never closed inside the loop, so it is closed here; with no
                    // children there are no rows, and the size falls back to the minimum
                    // constraints.
                    if (currentSequence.isNotEmpty()) {
                        startNewSequence()
                    }

                    // The width is the widest row, but at least minWidth; the height is the rows
                    // plus the gaps between them, but at least minHeight.
                    val layoutWidth = max(mainAxisLayoutSize, constraints.minWidth)
                    val layoutHeight = max(crossAxisLayoutSize, constraints.minHeight)

                    return layout(layoutWidth, layoutHeight) {
                        // Each child's slot includes the gap after it, except for the last child.
                        // With width 300, children 100 and 80 and spacing 8, the slots are 108 and
                        // 80, and in left-to-right layout Arrangement.End puts them at x 112 and
                        // 220.
                        sequences.forEachIndexed { i, placeables ->
                            val childrenMainAxisSizes = IntArray(placeables.size) { j ->
                                placeables[j].width +
                                        if (j < placeables.lastIndex) mainAxisSpacing.roundToPx() else 0
                            }
                            val childrenMainAxisPositions = IntArray(childrenMainAxisSizes.size) { 0 }
                            Arrangement.End.run {
                                arrange(
                                    layoutWidth,
                                    childrenMainAxisSizes,
                                    layoutDirection,
                                    childrenMainAxisPositions
                                )
                            }
                            // Every child in a row takes that row's top offset, so shorter
                            // children sit at the top of the row.
                            placeables.forEachIndexed { j, placeable ->
                                placeable.place(
                                    x = childrenMainAxisPositions[j],
                                    y = crossAxisPositions[i]
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
