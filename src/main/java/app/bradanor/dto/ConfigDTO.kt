/*
 * Turns the device configuration carried in a protobuf sync response into a flat, immutable Kotlin
 * value. The extension reads the general settings, the CarPlay sub-config and the certificate hash
 * from nested messages into one constructor call. It turns the creator and the CarPlay enums into
 * local types by matching constant names.
 */
package app.bradanor.dto

import app.bradanor.proto.Database

/**
 * Fields from creator onward, other than the CarPlay group, are nullable with null defaults, so a
 * value can be built without sync metadata.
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
    /**
     * Properties declared in the body are left out of the generated equals, hashCode, toString and
     * copy parameters, but they are set again from the constructor values on every construction,
     * including copy.
     */
    val passThrough: Boolean = passthrough
    val disableAudioSink: Boolean = disableMediaSink

    /**
     * The empty companion exists only so the extension below can be called as
     * ConfigDTO.from(wrapper).
     */
    companion object
}

/**
 * Each field is copied from the wrapper's config or its carplay sub-config, apart from the hash,
 * creator, created and preparedConfigId, which come from the wrapper itself.
 */
fun ConfigDTO.Companion.from(wrapper: Database.SyncResponseWrapper): ConfigDTO {
    val config = wrapper.deviceInfo.config
    val carplay = config.carplayConfig
    return ConfigDTO(
        passthrough = config.passThrough,
        debug = config.debugging,
        vagCrashFix = config.vagCrashFix,
        usbMode = config.usbMode.toDTO(),
        dpi = config.dpi,
        removeTap = config.removeTap,
        developerMode = config.developerMode,
        disableMediaSink = config.disableMediaSink,
        disableTtsSink = config.disableTtsSink,
        disableAutoConnect = config.disableAutoConnect,
        wifiForce24 = config.force24,
        autoVideoFocus = config.autoVideoFocus,
        wifiConnectTimeout = config.wifiConnectTimeout,
        wifiClientMode = config.wifiClient,
        wifiChannel = config.wifiChannel,
        wifiBandwidth = config.wifiBandwidth,
        country = config.country,
        preferLastConnected = config.preferLastConnected,
        dongleMode = config.dongleMode,
        bootstrapAddress = config.bootstrapAddress,
        gmFix = config.gmFix,
        certificateHash = wrapper.deviceInfo.certificateInfo.hash,
        creator = ConfigCreatorDTO.valueOf(wrapper.creator.name),
        created = wrapper.created,
        // -1 marks a config that was not prepared by the backend.
        preparedConfigId = wrapper.preparedConfigId.takeIf { it != -1L },
        audioMaxUnacked = config.audioMaxUnacked,
        carplayAutoVideoFocus = carplay.autoVideoFocus,
        carplayAudioFix = TriState.valueOf(carplay.audioFix.name),
        carplayUsbConnectDelay = carplay.usbConnectDelay,
        carplayForceCarplay = carplay.forceCarplay,
        carplayCrypto = CarplayCrypto.valueOf(carplay.crypto.name),
        carplayEnable = carplay.enable,
        carplayIapForward = TriState.valueOf(carplay.iapForward.name),
        carplayIapEnable = carplay.iapEnable,
        carplayAudioBufferLength = carplay.audioBufferLength,
        carplayLookupTimeout = carplay.lookupTimeout,
    )
}
