/*
 * Shows the entry at index, labelled through valueToText, with a click action that passes that
 * item to onSelect.
 */
package app.bradanor.views.shared.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun <T> LazyItemScope.ListDialogItem(
    index: Int,
    items: List<T>,
    valueToText: (T) -> String,
    onSelect: (T) -> Unit
) {
    // An index outside items throws IndexOutOfBoundsException.
    val item = items[index]

    ListItem(
        value = valueToText(item),
        onClick = SelectItemAction(onSelect, item)
    )
}
