/*
 * Gives Kotlin code a builder scope for a bug report message. Each Dsl property reads and writes
 * straight through to one wrapped message builder, and each clear method resets that field to its
 * default. The bugReport and copy functions follow one order: they create a Dsl over a fresh or
 * copied builder via _create, run the caller's block, then call _build once. Because copy starts
 * from toBuilder(), the source message stays unchanged.
 */
package app.bradanor.proto

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object BugReportKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.BugReport.Builder
  ) {
    public companion object {
      /**
       * Internal but published, so the public inline bugReport and copy functions can still reach
       * this factory and _build from callers' code.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.BugReport.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.BugReport = _builder.build()

    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }

    public var deviceId: kotlin.String
      @JvmName("getDeviceId")
      get() = _builder.getDeviceId()
      @JvmName("setDeviceId")
      set(value) {
        _builder.setDeviceId(value)
      }
    public fun clearDeviceId() {
      _builder.clearDeviceId()
    }

    public var fileName: kotlin.String
      @JvmName("getFileName")
      get() = _builder.getFileName()
      @JvmName("setFileName")
      set(value) {
        _builder.setFileName(value)
      }
    public fun clearFileName() {
      _builder.clearFileName()
    }

    /**
     * Clearing resets the flag to false, the Boolean default, so a cleared field reads the same as
     * one never set.
     */
    public var uploaded: kotlin.Boolean
      @JvmName("getUploaded")
      get() = _builder.getUploaded()
      @JvmName("setUploaded")
      set(value) {
        _builder.setUploaded(value)
      }
    public fun clearUploaded() {
      _builder.clearUploaded()
    }

    public var sent: kotlin.Boolean
      @JvmName("getSent")
      get() = _builder.getSent()
      @JvmName("setSent")
      set(value) {
        _builder.setSent(value)
      }
    public fun clearSent() {
      _builder.clearSent()
    }
  }
}
