package app.bradanor.model.crowdin

/**
 * Items of a <plurals> resource keyed by their quantity, e.g. "one" or "other".
 */
data class PluralData(val quantity: Map<String, String>)
