/*
 * Pairs an integer string resource id with a value of any type.
 */
package app.bradanor.views.shared.dialogs

data class SelectItem<T>(val stringRes: Int, val value: T)
