/*
 * Pairs an identifier of any type with a text description.
 */
package app.bradanor.model

data class Item<out T>(val id: T, val desc: String)
