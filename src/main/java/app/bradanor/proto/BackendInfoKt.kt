/*
 * Provides a Kotlin builder DSL for BackendInfo: a Dsl wraps a BackendInfo.Builder, every property
 * and method reads or writes that builder directly, and _build turns it into the message. A Dsl
 * can only be made through _create, so the order is create, run the configuration block, then
 * build.
 */
package app.bradanor.proto

public object BackendInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.BackendInfo.Builder
  ) {
    /**
     * Published internal factory so the inline backendInfo and copy functions in BackendInfoKtKt
     * can reach the private constructor.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.BackendInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * The returned message is immutable, so later edits through this Dsl change only the builder.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.BackendInfo = _builder.build()

    public var preparedConfig: app.bradanor.proto.BradaNor.Config
      @JvmName("getPreparedConfig")
      get() = _builder.getPreparedConfig()
      @JvmName("setPreparedConfig")
      set(value) {
        _builder.setPreparedConfig(value)
      }
    /**
     * After clearing, hasPreparedConfig is false and preparedConfigOrNull yields null, while the
     * getter returns the default Config.
     */
    public fun clearPreparedConfig() {
      _builder.clearPreparedConfig()
    }
    /**
     * @return Whether the preparedConfig field is set.
     */
    public fun hasPreparedConfig(): kotlin.Boolean {
      return _builder.hasPreparedConfig()
    }
    /**
     * Delegates to the BackendInfoOrBuilder extension, which checks hasPreparedConfig first and so
     * returns null instead of the default.
     */
    public val BackendInfoKt.Dsl.preparedConfigOrNull: app.bradanor.proto.BradaNor.Config?
      get() = this._builder.preparedConfigOrNull

    /**
     * A plain scalar with no has method, so unset and explicitly zero both read as 0.
     */
    public var preparedConfigId: kotlin.Long
      @JvmName("getPreparedConfigId")
      get() = _builder.getPreparedConfigId()
      @JvmName("setPreparedConfigId")
      set(value) {
        _builder.setPreparedConfigId(value)
      }
    public fun clearPreparedConfigId() {
      _builder.clearPreparedConfigId()
    }

    public var branch: kotlin.String
      @JvmName("getBranch")
      get() = _builder.getBranch()
      @JvmName("setBranch")
      set(value) {
        _builder.setBranch(value)
      }
    public fun clearBranch() {
      _builder.clearBranch()
    }

    public var releaseTrack: app.bradanor.proto.Database.ReleaseTrack
      @JvmName("getReleaseTrack")
      get() = _builder.getReleaseTrack()
      @JvmName("setReleaseTrack")
      set(value) {
        _builder.setReleaseTrack(value)
      }
    /**
     * Raw numeric form of releaseTrack; a number the enum does not define is kept here, while
     * releaseTrack then reports UNRECOGNIZED.
     */
    public var releaseTrackValue: kotlin.Int
      @JvmName("getReleaseTrackValue")
      get() = _builder.getReleaseTrackValue()
      @JvmName("setReleaseTrackValue")
      set(value) {
        _builder.setReleaseTrackValue(value)
      }
    /**
     * Both releaseTrack and releaseTrackValue read this one field, so both revert to zero.
     */
    public fun clearReleaseTrack() {
      _builder.clearReleaseTrack()
    }

    public var currentFirmware: app.bradanor.proto.Database.FirmwareInfo
      @JvmName("getCurrentFirmware")
      get() = _builder.getCurrentFirmware()
      @JvmName("setCurrentFirmware")
      set(value) {
        _builder.setCurrentFirmware(value)
      }
    public fun clearCurrentFirmware() {
      _builder.clearCurrentFirmware()
    }
    /**
     * @return Whether the currentFirmware field is set.
     */
    public fun hasCurrentFirmware(): kotlin.Boolean {
      return _builder.hasCurrentFirmware()
    }
    public val BackendInfoKt.Dsl.currentFirmwareOrNull: app.bradanor.proto.Database.FirmwareInfo?
      get() = this._builder.currentFirmwareOrNull

    public var latestFirmware: app.bradanor.proto.Database.FirmwareInfo
      @JvmName("getLatestFirmware")
      get() = _builder.getLatestFirmware()
      @JvmName("setLatestFirmware")
      set(value) {
        _builder.setLatestFirmware(value)
      }
    public fun clearLatestFirmware() {
      _builder.clearLatestFirmware()
    }
    /**
     * @return Whether the latestFirmware field is set.
     */
    public fun hasLatestFirmware(): kotlin.Boolean {
      return _builder.hasLatestFirmware()
    }
    public val BackendInfoKt.Dsl.latestFirmwareOrNull: app.bradanor.proto.Database.FirmwareInfo?
      get() = this._builder.latestFirmwareOrNull
  }
}
