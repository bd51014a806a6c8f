package app.bradanor.model.crowdin

/**
 * Response body of a project request; data holds the project.
 */
data class Project(val data: ProjectData)

data class ProjectData(val targetLanguageIds: List<String>)
