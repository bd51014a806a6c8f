/*
 * Holds a content-type function that ignores its argument and always returns null.
 */
package app.bradanor.views.shared.dialogs

private val DefaultContentType: (Any?) -> Any? = { null }
