/*
 * Builds and copies the Settings message through a Dsl block that edits one builder. Most fields
 * are plain String, Boolean or Long properties without has methods, so setting one to its default
 * looks the same as never setting it. autoDownloadFirmware is an enum exposed twice, as the typed
 * value and as its raw number. Both views are backed by the same field, so writing either one
 * changes what the other reads.
 */
package app.bradanor.proto

@kotlin.jvm.JvmName("-initializesettings")
inline fun settings(block: app.bradanor.proto.SettingsKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Settings =
    app.bradanor
        .proto.SettingsKt.Dsl._create(app.bradanor.proto.Database.Settings.newBuilder())
        .apply { block() }
        ._build()
object SettingsKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private
    constructor(
            private val _builder: app.bradanor.proto.Database.Settings.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.Database.Settings.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.Database.Settings = _builder.build()

        // Reading this on an unset builder returns the field's default, never null.
        var selectedDevice: kotlin.String
        @JvmName("getSelectedDevice")
        get() = _builder.getSelectedDevice()
        @JvmName("setSelectedDevice")
        set(value) {
            _builder.setSelectedDevice(value)
        }
        fun clearSelectedDevice() {
            _builder.clearSelectedDevice()
        }

        var wirelessAAChecked: kotlin.Boolean
        @JvmName("getWirelessAAChecked")
        get() = _builder.getWirelessAAChecked()
        @JvmName("setWirelessAAChecked")
        set(value) {
            _builder.setWirelessAAChecked(value)
        }
        fun clearWirelessAAChecked() {
            _builder.clearWirelessAAChecked()
        }

        var batterySettingsChecked: kotlin.Boolean
        @JvmName("getBatterySettingsChecked")
        get() = _builder.getBatterySettingsChecked()
        @JvmName("setBatterySettingsChecked")
        set(value) {
            _builder.setBatterySettingsChecked(value)
        }
        fun clearBatterySettingsChecked() {
            _builder.clearBatterySettingsChecked()
        }

        // Reading this gives UNRECOGNIZED when the stored number matches no known constant, for
        // example a number stored through autoDownloadFirmwareValue. autoDownloadFirmwareValue
        // still returns that number.
        var autoDownloadFirmware: app.bradanor.proto.Database.AutoDownloadFirmware
        @JvmName("getAutoDownloadFirmware")
        get() = _builder.getAutoDownloadFirmware()
        @JvmName("setAutoDownloadFirmware")
        set(value) {
            // Passing UNRECOGNIZED makes the builder throw IllegalArgumentException. To store a
            // raw number, use autoDownloadFirmwareValue instead.
            _builder.setAutoDownloadFirmware(value)
        }
        var autoDownloadFirmwareValue: kotlin.Int
        @JvmName("getAutoDownloadFirmwareValue")
        get() = _builder.getAutoDownloadFirmwareValue()
        @JvmName("setAutoDownloadFirmwareValue")
        set(value) {
            // Any Int is stored without checking it against the enum. For example, 99 is kept, and
            // the typed getter then reports UNRECOGNIZED.
            _builder.setAutoDownloadFirmwareValue(value)
        }
        // One clear resets both the typed and the raw view, because they share one field.
        fun clearAutoDownloadFirmware() {
            _builder.clearAutoDownloadFirmware()
        }

        // The stored Long is passed through as is: this Dsl neither interprets nor checks it.
        var lastInAppReviewShown: kotlin.Long
        @JvmName("getLastInAppReviewShown")
        get() = _builder.getLastInAppReviewShown()
        @JvmName("setLastInAppReviewShown")
        set(value) {
            _builder.setLastInAppReviewShown(value)
        }
        fun clearLastInAppReviewShown() {
            _builder.clearLastInAppReviewShown()
        }

        var autoUpdateFirmware: kotlin.Boolean
        @JvmName("getAutoUpdateFirmware")
        get() = _builder.getAutoUpdateFirmware()
        @JvmName("setAutoUpdateFirmware")
        set(value) {
            _builder.setAutoUpdateFirmware(value)
        }
        fun clearAutoUpdateFirmware() {
            _builder.clearAutoUpdateFirmware()
        }

        var enableWiFiMonitor: kotlin.Boolean
        @JvmName("getEnableWiFiMonitor")
        get() = _builder.getEnableWiFiMonitor()
        @JvmName("setEnableWiFiMonitor")
        set(value) {
            _builder.setEnableWiFiMonitor(value)
        }
        fun clearEnableWiFiMonitor() {
            _builder.clearEnableWiFiMonitor()
        }
    }
}
/**
 * Every field the block leaves alone keeps this message's value, so copy { enableWiFiMonitor =
 * true } changes only that flag.
 */
@kotlin.jvm.JvmSynthetic
inline fun app.bradanor.proto.Database.Settings.copy(block: app.bradanor.proto.SettingsKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Settings =
    app.bradanor
        .proto.SettingsKt.Dsl._create(this.toBuilder()).apply { block() }._build()
