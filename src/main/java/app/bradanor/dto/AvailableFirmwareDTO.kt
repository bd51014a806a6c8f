package app.bradanor.dto

/**
 * version, gitHash and fileName are required; branch, changeLog and checksum may be null.
 */
data class AvailableFirmwareDTO(
    val version: String,
    val gitHash: String,
    val fileName: String,
    val branch: String?,
    val changeLog: String?,
    val checksum: String?
)
