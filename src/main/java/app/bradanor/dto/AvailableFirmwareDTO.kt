/*
 * Holds firmware metadata as a plain value and converts it into the protobuf Database.FirmwareInfo
 * message.
 */
package app.bradanor.dto

import app.bradanor.proto.Database
import app.bradanor.proto.firmwareInfo

data class AvailableFirmwareDTO(
    val version: String,
    val gitHash: String,
    val fileName: String,
    val branch: String?,
    val changeLog: String?,
    val checksum: String?
)

/**
 * gitHash and branch are not copied; a null checksum or changelog becomes an empty string before
 * being set on the proto builder.
 */
fun AvailableFirmwareDTO.into(): Database.FirmwareInfo = firmwareInfo {
    version = this@into.version
    fileName = this@into.fileName
    checksum = this@into.checksum.orEmpty()
    changelog = changeLog.orEmpty()
}
