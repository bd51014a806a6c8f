package app.bradanor.dto

data class VersionDTO(
    val hardwareModel: String,
    val hardwareRevision: String,
    val version: String,
    val gitHash: String,
    val fileName: String,
    val downloadUrl: String?,
    val branch: String?,
    val changeLog: String?,
    val checksum: String?
) {
    /**
     * Empty companion lets extension functions be declared on VersionDTO.Companion.
     */
    companion object
}
