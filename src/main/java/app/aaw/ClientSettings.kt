/*
 * Holds the client configuration as an immutable Wire protobuf message with forty nullable fields
 * plus the raw bytes of any unrecognised fields. Values enter through the constructor or through
 * copy. Equality, hashing and toString each walk the fields in the same declared order. Every
 * instance passes the shared ADAPTER to the Message base class, and that adapter lives in the
 * companion object, so it is initialised before any constructor can run. Since newBuilder throws,
 * a changed configuration is made with copy rather than a builder.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * The constructor defaults are not all zero values: wifiConnectTimeout is 20000, wifiChannel is
 * 40, country is "NL", and preferLastConnected and logLocation are true. Several Boolean fields
 * such as force24, standby and waitForHuUsb default to null rather than false. These defaults
 * apply only when a Kotlin caller leaves the argument out. An explicit null is kept as null.
 */
class ClientSettings(
    val usbMode: UsbMode? = UsbMode.DEFAULT,
    val debugging: Boolean? = false,
    val passThrough: Boolean? = false,
    val vagCrashFix: Boolean? = false,
    val dpi: Int? = 0,
    val removeTap: Boolean? = false,
    val developerMode: Boolean? = false,
    val disableMediaSink: Boolean? = false,
    val startStop: Boolean? = false,
    val force24: Boolean? = null,
    val autoVideoFocus: Boolean? = false,
    val wifiConnectTimeout: Int? = 20000,
    val wifiClient: Boolean? = false,
    val wifiClientSsid: String? = null,
    val wifiClientPass: String? = null,
    val wifiChannel: Int? = 40,
    val wifiBandwidth: Int? = 0,
    val country: String? = "NL",
    val preferLastConnected: Boolean? = true,
    val disableTtsSink: Boolean? = false,
    val dongleMode: Boolean? = false,
    val bootstrapAddress: String? = null,
    val waitForHuHfp: Boolean? = null,
    val waitForHuUsb: Boolean? = null,
    val gmFix: Boolean? = false,
    val carplayConfig: CarPlayConfig? = null,
    val btConnectAttempts: Int? = 0,
    val btConnectInterval: Int? = 0,
    val btProfileAttempts: Int? = 0,
    val btProfileTimeout: Int? = 0,
    val audioMaxUnacked: Int? = 0,
    val startupDelay: Int? = 0,
    val appendPhoneMacToUsbSerial: Boolean? = null,
    val logLocation: Boolean? = true,
    val buttonConfig: ButtonConfig? = null,
    val standby: Boolean? = null,
    val autoStandby: Boolean? = false,
    val ledConfig: LedConfig? = null,
    val evRoutingConfig: EvRoutingConfig? = null,
    val obdConfig: ObdConfig? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ClientSettings, Nothing>(ADAPTER, unknownFields) {

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    // Compares every field plus unknownFields, so two settings that differ only in bytes this
    // class does not model are unequal. Null and a concrete value never match: debugging = null
    // and debugging = false are different, even though false is the constructor default.
    override fun equals(other: Any?): Boolean {
        // A reference check first skips the forty-one comparisons when an instance is compared
        // with itself.
        if (other === this) return true
        // A subclass or any other message type is never equal, even with matching values.
        if (other !is ClientSettings) return false
        // Nested configs such as carplayConfig and obdConfig are compared through their own
        // equals. The chain stops at the first mismatch, and unknownFields is checked first.
        return unknownFields == other.unknownFields
            && usbMode == other.usbMode
            && debugging == other.debugging
            && passThrough == other.passThrough
            && vagCrashFix == other.vagCrashFix
            && dpi == other.dpi
            && removeTap == other.removeTap
            && developerMode == other.developerMode
            && disableMediaSink == other.disableMediaSink
            && startStop == other.startStop
            && force24 == other.force24
            && autoVideoFocus == other.autoVideoFocus
            && wifiConnectTimeout == other.wifiConnectTimeout
            && wifiClient == other.wifiClient
            && wifiClientSsid == other.wifiClientSsid
            && wifiClientPass == other.wifiClientPass
            && wifiChannel == other.wifiChannel
            && wifiBandwidth == other.wifiBandwidth
            && country == other.country
            && preferLastConnected == other.preferLastConnected
            && disableTtsSink == other.disableTtsSink
            && dongleMode == other.dongleMode
            && bootstrapAddress == other.bootstrapAddress
            && waitForHuHfp == other.waitForHuHfp
            && waitForHuUsb == other.waitForHuUsb
            && gmFix == other.gmFix
            && carplayConfig == other.carplayConfig
            && btConnectAttempts == other.btConnectAttempts
            && btConnectInterval == other.btConnectInterval
            && btProfileAttempts == other.btProfileAttempts
            && btProfileTimeout == other.btProfileTimeout
            && audioMaxUnacked == other.audioMaxUnacked
            && startupDelay == other.startupDelay
            && appendPhoneMacToUsbSerial == other.appendPhoneMacToUsbSerial
            && logLocation == other.logLocation
            && buttonConfig == other.buttonConfig
            && standby == other.standby
            && autoStandby == other.autoStandby
            && ledConfig == other.ledConfig
            && evRoutingConfig == other.evRoutingConfig
            && obdConfig == other.obdConfig
    }

    // The result is cached in the message once computed.
    override fun hashCode(): Int {
        // super.hashCode is the cache field that Message provides, and 0 marks it as not yet
        // computed. A hash that really works out to 0 is therefore recomputed on every call, but
        // it still gives the same value each time.
        var result = super.hashCode
        if (result == 0) {
            // The hash starts from unknownFields so that it stays consistent with equals, which
            // also compares those bytes.
            var hashResult = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null counting as 0. For a running value h and a null usbMode, the result is 37*h.
            // Because of the multiplication, swapping the values of two fields usually changes the
            // result, so the field order here must match the other methods only for readability,
            // not for correctness.
            hashResult = hashResult * 37 + (usbMode?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (debugging?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (passThrough?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (vagCrashFix?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (dpi?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (removeTap?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (developerMode?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (disableMediaSink?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (startStop?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (force24?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (autoVideoFocus?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiConnectTimeout?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiClient?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiClientSsid?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiClientPass?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiChannel?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (wifiBandwidth?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (country?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (preferLastConnected?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (disableTtsSink?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (dongleMode?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (bootstrapAddress?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (waitForHuHfp?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (waitForHuUsb?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (gmFix?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (carplayConfig?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (btConnectAttempts?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (btConnectInterval?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (btProfileAttempts?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (btProfileTimeout?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (audioMaxUnacked?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (startupDelay?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (appendPhoneMacToUsbSerial?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (logLocation?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (buttonConfig?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (standby?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (autoStandby?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (ledConfig?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (evRoutingConfig?.hashCode() ?: 0)
            hashResult = hashResult * 37 + (obdConfig?.hashCode() ?: 0)
            // Storing the value is safe to repeat because all fields are vals, so any thread that
            // races here computes the same number.
            super.hashCode = hashResult
            result = hashResult
        }
        // On later calls the cached value is returned directly, without walking the fields again.
        return result
    }

    // Builds a list of name=value entries in snake_case and joins them with ", " inside "Config{"
    // and "}". The prefix is not the class name. Fields that are null add no entry, so a message
    // with every field null prints as Config{}.
    override fun toString(): String = buildList {
        // Each field uses the same pattern: let runs only for non-null values, so presence in the
        // output means the field is set, not that it differs from its default.
        usbMode?.let { add("usb_mode=$it") }
        debugging?.let { add("debugging=$it") }
        passThrough?.let { add("pass_through=$it") }
        vagCrashFix?.let { add("vag_crash_fix=$it") }
        dpi?.let { add("dpi=$it") }
        removeTap?.let { add("remove_tap=$it") }
        developerMode?.let { add("developer_mode=$it") }
        disableMediaSink?.let { add("disable_media_sink=$it") }
        startStop?.let { add("start_stop=$it") }
        force24?.let { add("force24=$it") }
        autoVideoFocus?.let { add("auto_video_focus=$it") }
        wifiConnectTimeout?.let { add("wifi_connect_timeout=$it") }
        wifiClient?.let { add("wifi_client=$it") }
        wifiClientSsid?.let { add("wifi_client_ssid=$it") }
        wifiClientPass?.let { add("wifi_client_pass=$it") }
        wifiChannel?.let { add("wifi_channel=$it") }
        wifiBandwidth?.let { add("wifi_bandwidth=$it") }
        country?.let { add("country=$it") }
        preferLastConnected?.let { add("prefer_last_connected=$it") }
        disableTtsSink?.let { add("disable_tts_sink=$it") }
        dongleMode?.let { add("dongle_mode=$it") }
        bootstrapAddress?.let { add("bootstrap_address=$it") }
        waitForHuHfp?.let { add("wait_for_hu_hfp=$it") }
        waitForHuUsb?.let { add("wait_for_hu_usb=$it") }
        gmFix?.let { add("gm_fix=$it") }
        // Nested configuration messages are rendered through their own toString, so their text is
        // nested inside this one.
        carplayConfig?.let { add("carplay_config=$it") }
        btConnectAttempts?.let { add("bt_connect_attempts=$it") }
        btConnectInterval?.let { add("bt_connect_interval=$it") }
        btProfileAttempts?.let { add("bt_profile_attempts=$it") }
        btProfileTimeout?.let { add("bt_profile_timeout=$it") }
        audioMaxUnacked?.let { add("audio_max_unacked=$it") }
        startupDelay?.let { add("startup_delay=$it") }
        appendPhoneMacToUsbSerial?.let { add("append_phone_mac_to_usb_serial=$it") }
        logLocation?.let { add("log_location=$it") }
        buttonConfig?.let { add("button_config=$it") }
        standby?.let { add("standby=$it") }
        autoStandby?.let { add("auto_standby=$it") }
        ledConfig?.let { add("led_config=$it") }
        evRoutingConfig?.let { add("ev_routing_config=$it") }
        // obdConfig is the last entry. A new field must be added here as well as in equals,
        // hashCode, copy and the constructor, or it will be silently left out of that method.
        obdConfig?.let { add("obd_config=$it") }
    }.joinToString(separator = ", ", prefix = "Config{", postfix = "}")

    // Every parameter defaults to this instance's current value, so callers name only the fields
    // they change, for example copy(dpi = 160). Passing null explicitly clears a field instead of
    // keeping the old value. Nested config objects and unknownFields are handed over by reference
    // into the new instance. The new object starts with an empty hash cache, and the original is
    // left unchanged.
    fun copy(
        usbMode: UsbMode? = this.usbMode,
        debugging: Boolean? = this.debugging,
        passThrough: Boolean? = this.passThrough,
        vagCrashFix: Boolean? = this.vagCrashFix,
        dpi: Int? = this.dpi,
        removeTap: Boolean? = this.removeTap,
        developerMode: Boolean? = this.developerMode,
        disableMediaSink: Boolean? = this.disableMediaSink,
        startStop: Boolean? = this.startStop,
        force24: Boolean? = this.force24,
        autoVideoFocus: Boolean? = this.autoVideoFocus,
        wifiConnectTimeout: Int? = this.wifiConnectTimeout,
        wifiClient: Boolean? = this.wifiClient,
        wifiClientSsid: String? = this.wifiClientSsid,
        wifiClientPass: String? = this.wifiClientPass,
        wifiChannel: Int? = this.wifiChannel,
        wifiBandwidth: Int? = this.wifiBandwidth,
        country: String? = this.country,
        preferLastConnected: Boolean? = this.preferLastConnected,
        disableTtsSink: Boolean? = this.disableTtsSink,
        dongleMode: Boolean? = this.dongleMode,
        bootstrapAddress: String? = this.bootstrapAddress,
        waitForHuHfp: Boolean? = this.waitForHuHfp,
        waitForHuUsb: Boolean? = this.waitForHuUsb,
        gmFix: Boolean? = this.gmFix,
        carplayConfig: CarPlayConfig? = this.carplayConfig,
        btConnectAttempts: Int? = this.btConnectAttempts,
        btConnectInterval: Int? = this.btConnectInterval,
        btProfileAttempts: Int? = this.btProfileAttempts,
        btProfileTimeout: Int? = this.btProfileTimeout,
        audioMaxUnacked: Int? = this.audioMaxUnacked,
        startupDelay: Int? = this.startupDelay,
        appendPhoneMacToUsbSerial: Boolean? = this.appendPhoneMacToUsbSerial,
        logLocation: Boolean? = this.logLocation,
        buttonConfig: ButtonConfig? = this.buttonConfig,
        standby: Boolean? = this.standby,
        autoStandby: Boolean? = this.autoStandby,
        ledConfig: LedConfig? = this.ledConfig,
        evRoutingConfig: EvRoutingConfig? = this.evRoutingConfig,
        obdConfig: ObdConfig? = this.obdConfig,
        unknownFields: ByteString = this.unknownFields
    ): ClientSettings = ClientSettings(usbMode, debugging, passThrough, vagCrashFix, dpi, removeTap, developerMode, disableMediaSink, startStop, force24, autoVideoFocus, wifiConnectTimeout, wifiClient, wifiClientSsid, wifiClientPass, wifiChannel, wifiBandwidth, country, preferLastConnected, disableTtsSink, dongleMode, bootstrapAddress, waitForHuHfp, waitForHuUsb, gmFix, carplayConfig, btConnectAttempts, btConnectInterval, btProfileAttempts, btProfileTimeout, audioMaxUnacked, startupDelay, appendPhoneMacToUsbSerial, logLocation, buttonConfig, standby, autoStandby, ledConfig, evRoutingConfig, obdConfig, unknownFields)

    // ADAPTER is created once, when the class is initialised. Each constructor call passes it to
    // Message, so all instances share one encoder and decoder.
    companion object {
        // @JvmField exposes ADAPTER as a plain static field, so Java code reads
        // ClientSettings.ADAPTER without a companion getter. It is built with length-delimited
        // encoding for embedding and with proto3 syntax.
        @JvmField
        val ADAPTER: ProtoAdapter<ClientSettings> = ClientSettingsAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ClientSettings::class,
            Syntax.PROTO_3,
            null
        )
    }
}
