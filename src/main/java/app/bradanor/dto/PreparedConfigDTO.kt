package app.bradanor.dto

/**
 * Only id and deviceId are required; every setting is nullable, so an instance can carry any
 * subset of them.
 */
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
