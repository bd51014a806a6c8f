/*
 * Carries a bug report's external identifier together with its text description.
 */
package app.bradanor.dto

data class BugReportDTO(
    val externalId: String,
    val description: String
)
