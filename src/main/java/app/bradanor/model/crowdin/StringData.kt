package app.bradanor.model.crowdin

/**
 * Value of a <string> resource.
 */
data class StringData(val stringValue: String)
