/*
 * Builds and copies FirmwareInfo messages with a Kotlin receiver block. firmwareInfo starts from
 * an empty builder and copy starts from an existing message's toBuilder. Both wrap that builder in
 * a Dsl, run the caller's block against it, then build it once. The four String properties read
 * and write straight through to that one builder, so a later assignment in a block overwrites an
 * earlier one, and reads see the current builder value.
 */
package app.bradanor.proto

/**
 * The hyphen in this JVM name keeps the function out of reach of Java callers, so only Kotlin code
 * uses it.
 */
@kotlin.jvm.JvmName("-initializefirmwareInfo")
inline fun firmwareInfo(block: app.bradanor.proto.FirmwareInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.FirmwareInfo =
    app.bradanor
        .proto.FirmwareInfoKt.Dsl._create(app.bradanor.proto.Database.FirmwareInfo.newBuilder())
        .apply { block() }
        ._build()
object FirmwareInfoKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @com.google.protobuf.kotlin.ProtoDslMarker
    class Dsl private
    // The builder is the only state of the Dsl: every property and every clear call changes it,
    // and _build turns it into the result.
    constructor(
            private val _builder: app.bradanor.proto.Database.FirmwareInfo.Builder
    ) {
        companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: app.bradanor.proto.Database.FirmwareInfo.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): app.bradanor.proto.Database.FirmwareInfo = _builder.build()

        var version: kotlin.String
        @JvmName("getVersion")
        get() = _builder.getVersion()
        @JvmName("setVersion")
        set(value) {
            _builder.setVersion(value)
        }
        // Resets version, so the built message reports the field's default instead of the last
        // value assigned.
        fun clearVersion() {
            _builder.clearVersion()
        }

        var fileName: kotlin.String
        @JvmName("getFileName")
        get() = _builder.getFileName()
        @JvmName("setFileName")
        set(value) {
            _builder.setFileName(value)
        }
        fun clearFileName() {
            _builder.clearFileName()
        }

        var checksum: kotlin.String
        @JvmName("getChecksum")
        get() = _builder.getChecksum()
        @JvmName("setChecksum")
        set(value) {
            _builder.setChecksum(value)
        }
        fun clearChecksum() {
            _builder.clearChecksum()
        }

        var changelog: kotlin.String
        @JvmName("getChangelog")
        get() = _builder.getChangelog()
        @JvmName("setChangelog")
        set(value) {
            _builder.setChangelog(value)
        }
        fun clearChangelog() {
            _builder.clearChangelog()
        }
    }
}
/**
 * Fields the block does not touch keep this message's values, and the receiver is left unchanged
 * because only its builder copy is edited.
 */
@kotlin.jvm.JvmSynthetic
inline fun app.bradanor.proto.Database.FirmwareInfo.copy(block: app.bradanor.proto.FirmwareInfoKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.FirmwareInfo =
    app.bradanor
        .proto.FirmwareInfoKt.Dsl._create(this.toBuilder()).apply { block() }._build()
