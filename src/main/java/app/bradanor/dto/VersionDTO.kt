/*
 * Carries firmware release metadata and maps its version, file name, checksum and changelog into a
 * protobuf FirmwareInfo.
 */
package app.bradanor.dto

import app.bradanor.proto.Database
import app.bradanor.proto.firmwareInfo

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
    companion object
}

fun VersionDTO.into(): Database.FirmwareInfo = firmwareInfo {
    version = this@into.version
    fileName = this@into.fileName
    // Null checksum and changelog become empty strings for the non-null proto fields.
    checksum = this@into.checksum.orEmpty()
    changelog = changeLog.orEmpty()
}
