/*
 * Carries the sync reply: update flag, optional versions, certificate and prepared config, then
 * branch and release track.
 */
package app.bradanor.dto

data class SyncResponseDTO(
    val updateAvailable: Boolean,
    val currentVersion: VersionDTO? = null,
    val latestVersion: VersionDTO? = null,
    val certificate: CertificateDTO? = null,
    val preparedConfig: PreparedConfigDTO? = null,
    val branch: String,
    val releaseTrack: ReleaseTrackDto
) {
    companion object
}
