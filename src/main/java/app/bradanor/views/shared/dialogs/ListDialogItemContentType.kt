/*
 * Turns a per-item contentType function into one that takes a list index and looks the item up in
 * items.
 */
package app.bradanor.views.shared.dialogs

private fun <T> ListDialogItemContentType(
    contentType: (T) -> Any?,
    items: List<T>
) = { index: Int -> contentType(items[index]) }
