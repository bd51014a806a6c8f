/*
 * Turns a prepared device configuration, where any setting may be null, into the protobuf Config
 * message. Only non-null settings are written, so absent ones stay unset in the message. The id
 * and deviceId fields are not copied into it.
 */
package app.bradanor.dto

import app.bradanor.proto.BradaNor
import app.bradanor.proto.config

data class PreparedConfigDTO(
    val id: Long,
    val deviceId: Long,
    val passthrough: Boolean?,
    val debug: Boolean?,
    val usbMode: USBModeDTO?,
    val dpi: Int?,
    val removeTap: Boolean?,
    val developerMode: Boolean?,
    val disableMediaSink: Boolean?,
    val vagCrashFix: Boolean?,
    val wifiMode24: Boolean?,
    val wifiConnectTimeout: Int?,
    val autoVideoFocus: Boolean?,
    val disableTtsSink: Boolean?,
    val disableAutoConnect: Boolean?,
    val wifiClientMode: Boolean?,
    val wifiChannel: Int?,
    val country: String?,
    val preferLastConnected: Boolean?,
    val dongleMode: Boolean?,
    val gmFix: Boolean?
) {
    companion object
}

/**
 * Only the values the backend prepared are set; the others stay unset.
 */
fun PreparedConfigDTO.toProto(): BradaNor.Config = config {
    // The this@toProto qualifier is needed because inside the config builder a bare name such as
    // dpi would refer to the builder's own property, so the line would copy that field onto
    // itself.
    this@toProto.passthrough?.let { passThrough = it }
    // Some DTO names differ from the proto fields: debug becomes debugging, and below wifiMode24
    // becomes force24 and wifiClientMode becomes wifiClient.
    this@toProto.debug?.let { debugging = it }
    // The USB mode goes through its own toProto conversion.
    this@toProto.usbMode?.let { usbMode = it.toProto() }
    this@toProto.dpi?.let { dpi = it }
    this@toProto.removeTap?.let { removeTap = it }
    this@toProto.developerMode?.let { developerMode = it }
    this@toProto.disableMediaSink?.let { disableMediaSink = it }
    this@toProto.vagCrashFix?.let { vagCrashFix = it }
    this@toProto.wifiMode24?.let { force24 = it }
    this@toProto.wifiConnectTimeout?.let { wifiConnectTimeout = it }
    this@toProto.autoVideoFocus?.let { autoVideoFocus = it }
    this@toProto.disableTtsSink?.let { disableTtsSink = it }
    this@toProto.disableAutoConnect?.let { disableAutoConnect = it }
    this@toProto.wifiClientMode?.let { wifiClient = it }
    this@toProto.wifiChannel?.let { wifiChannel = it }
    this@toProto.country?.let { country = it }
    this@toProto.preferLastConnected?.let { preferLastConnected = it }
    this@toProto.dongleMode?.let { dongleMode = it }
    this@toProto.gmFix?.let { gmFix = it }
}
