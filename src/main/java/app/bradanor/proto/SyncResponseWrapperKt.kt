/*
 * Kotlin DSL over the SyncResponseWrapper builder, which pairs a SyncResponse under deviceInfo
 * with a creator enum, two Long fields and a prepared-config status. As in SyncResponseKt, all
 * state lives in the wrapped builder. A Dsl exists only between _create and _build, as driven by
 * syncResponseWrapper and copy.
 */
package app.bradanor.proto

public object SyncResponseWrapperKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.SyncResponseWrapper.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.SyncResponseWrapper.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.SyncResponseWrapper = _builder.build()

    public var deviceInfo: app.bradanor.proto.BradaNor.SyncResponse
      @JvmName("getDeviceInfo")
      get() = _builder.getDeviceInfo()
      @JvmName("setDeviceInfo")
      set(value) {
        _builder.setDeviceInfo(value)
      }
    public fun clearDeviceInfo() {
      _builder.clearDeviceInfo()
    }
    /**
     * @return Whether the deviceInfo field is set.
     */
    public fun hasDeviceInfo(): kotlin.Boolean {
      return _builder.hasDeviceInfo()
    }
    /**
     * Null when hasDeviceInfo() is false, through the SyncResponseWrapperOrBuilder extension,
     * whereas deviceInfo itself would return an empty SyncResponse.
     */
    public val SyncResponseWrapperKt.Dsl.deviceInfoOrNull: app.bradanor.proto.BradaNor.SyncResponse?
      get() = _builder.deviceInfoOrNull

    public var creator: app.bradanor.proto.Database.ConfigCreator
      @JvmName("getCreator")
      get() = _builder.getCreator()
      @JvmName("setCreator")
      set(value) {
        _builder.setCreator(value)
      }
    /**
     * The raw number behind creator. Setting a number with no matching ConfigCreator constant
     * keeps that number, and creator then reads UNRECOGNIZED.
     */
    public var creatorValue: kotlin.Int
        @JvmName("getCreatorValue")
        get() = _builder.getCreatorValue()
        @JvmName("setCreatorValue")
        set(value) {_builder.setCreatorValue(value)
      }
    /**
     * Resets both creator and creatorValue to the zero-numbered constant. With no hasCreator, a
     * cleared field looks the same as one set to that constant.
     */
    public fun clearCreator() {
      _builder.clearCreator()
    }

    /**
     * created and preparedConfigId have no has method, so zero means unset. Example: created = 0
     * equals clearCreated(); it reads back 0 and is left out when the message is serialized.
     */
    public var created: kotlin.Long
      @JvmName("getCreated")
      get() = _builder.getCreated()
      @JvmName("setCreated")
      set(value) {
        _builder.setCreated(value)
      }
    public fun clearCreated() {
      _builder.clearCreated()
    }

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

    public var preparedConfigStatus: app.bradanor.proto.Database.PreparedConfigStatus
      @JvmName("getPreparedConfigStatus")
      get() = _builder.getPreparedConfigStatus()
      @JvmName("setPreparedConfigStatus")
      set(value) {
        _builder.setPreparedConfigStatus(value)
      }
    /**
     * Same rules as creatorValue: an unmatched number is kept, and preparedConfigStatus then reads
     * UNRECOGNIZED.
     */
    public var preparedConfigStatusValue: kotlin.Int
        @JvmName("getPreparedConfigStatusValue")
        get() = _builder.getPreparedConfigStatusValue()
        @JvmName("setPreparedConfigStatusValue")
        set(value) {_builder.setPreparedConfigStatusValue(value)
      }
    public fun clearPreparedConfigStatus() {
      _builder.clearPreparedConfigStatus()
    }
  }
}
