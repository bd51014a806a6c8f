/*
 * Turns a per-item key function into one that takes a list index and looks the item up in items.
 */
package app.bradanor.views.shared.dialogs

private fun <T> ListDialogItemKey(
    key: (T) -> Any,
    items: List<T>
) = { index: Int -> key(items[index]) }
