package app.bradanor.model.crowdin

/**
 * Translations of one language, each kind of resource keyed by its resource name.
 */
data class LanguageData(
    val language: String,
    val resources: Map<String, StringData> = emptyMap(),
    val arrays: Map<String, ArrayData> = emptyMap(),
    val plurals: Map<String, PluralData> = emptyMap()
)
