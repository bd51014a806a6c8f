/*
 * Builds a no-argument click handler that calls onSelect with the captured item.
 */
package app.bradanor.views.shared.dialogs

internal fun <T> SelectItemAction(onSelect: (T) -> Unit, item: T) = { onSelect(item) }
