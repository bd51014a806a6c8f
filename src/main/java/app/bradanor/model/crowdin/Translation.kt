/*
 * Holds a translation's url and etag as an immutable value.
 */
package app.bradanor.model.crowdin

data class Translation(val url: String, val etag: String)
