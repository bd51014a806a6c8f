/*
 * Supplies the filter dropdown's dialog as a composable that takes a close callback. That one
 * callback goes to AppDialog's first argument, to the close button and to the menu as onDismiss,
 * so every exit runs it.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.dialog.CloseButtonContent

/**
 * The function held as onClear is passed on, unchanged, as the menu's onItemClick.
 */
internal class FilterDropdownContent(
    private val items: List<Any?>,
    private val filterValues: (Any?, String) -> Boolean,
    private val onValueChange: (Any?) -> Unit,
    private val onClear: (Any?) -> String,
    private val selectedValue: Any?
) : @Composable (() -> Unit) -> Unit {

    @Composable
    override fun invoke(close: () -> Unit) {
        AppDialog(
            { close() },
            StaticContent(9),
            CloseButtonContent(8, close),
            null,
            FilterDropdownMenu(items, filterValues, onValueChange, close, onClear, selectedValue)
        )
    }
}
