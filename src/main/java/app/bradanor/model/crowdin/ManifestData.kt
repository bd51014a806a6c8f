package app.bradanor.model.crowdin

/**
 * The distribution's manifest.json: the offered language codes, the file paths per language code
 * (each starting with "/") and the time of the last release.
 */
data class ManifestData(
    val languages: List<String>,
    val content: Map<String, List<String>>,
    val timestamp: Long
)
