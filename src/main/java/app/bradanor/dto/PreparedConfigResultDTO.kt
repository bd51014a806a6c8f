/*
 * Pairs a prepared configuration id with whether it was applied, which may be null.
 */
package app.bradanor.dto

data class PreparedConfigResultDTO(
    val preparedConfigId: Long,
    val isApplied: Boolean?
)
