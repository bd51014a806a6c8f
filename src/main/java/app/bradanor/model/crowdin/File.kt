package app.bradanor.model.crowdin

/**
 * A source file of the project; path is its full path in the project, e.g. "/values/strings.xml".
 */
data class File(val id: Long, val path: String)
