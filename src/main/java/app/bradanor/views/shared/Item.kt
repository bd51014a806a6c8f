/*
 * Pairs an identifier of any type with a description string.
 */
package app.bradanor.views.shared

data class Item<T>(val id: T, val desc: String)
