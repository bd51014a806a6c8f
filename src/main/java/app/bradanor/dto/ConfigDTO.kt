package app.bradanor.dto

/**
 * Only constructor properties count in equals, hashCode, toString and copy. The aliases in the
 * body are left out, and copy recomputes them from the new values.
 */
data class ConfigDTO(
    val passthrough: Boolean,
    val debug: Boolean,
    val vagCrashFix: Boolean,
    val usbMode: USBModeDTO,
    val dpi: Int,
    val removeTap: Boolean,
    val developerMode: Boolean,
    val disableMediaSink: Boolean,
    val disableTtsSink: Boolean,
    val disableAutoConnect: Boolean,
    val wifiForce24: Boolean,
    val autoVideoFocus: Boolean,
    val wifiConnectTimeout: Int,
    val wifiClientMode: Boolean,
    val wifiChannel: Int,
    val wifiBandwidth: Int,
    val country: String,
    val preferLastConnected: Boolean,
    val dongleMode: Boolean,
    val bootstrapAddress: String,
    val gmFix: Boolean,
    val certificateHash: String,
    val creator: ConfigCreatorDTO? = null,
    val created: Long? = null,
    val preparedConfigId: Long? = null,
    val audioMaxUnacked: Int? = null,

    val carplayAutoVideoFocus: Boolean,
    val carplayAudioFix: TriState?,
    val carplayUsbConnectDelay: Int,
    val carplayForceCarplay: Boolean,
    val carplayCrypto: CarplayCrypto,
    val carplayEnable: Boolean,
    val carplayIapForward: TriState?,
    val carplayIapEnable: Boolean,
    val carplayAudioBufferLength: Int,
    val carplayLookupTimeout: Int,
) {
    // Aliases exposing the same values under alternative names
    val timeCorrection: Boolean = vagCrashFix
    val passThrough: Boolean = passthrough
    val disableAudioSink: Boolean = disableMediaSink

    /**
     * This empty companion still gives ConfigDTO.Companion extension functions a receiver.
     */
    companion object
}
