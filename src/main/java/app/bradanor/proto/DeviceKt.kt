/*
 * Builds and edits Device messages the same way: device starts from an empty builder and copy from
 * an existing message. The block's property setters, clear functions and list extensions all write
 * to the one wrapped builder, which is built at the end. String and number fields read back their
 * defaults when unset. The three message fields currentDeviceInfo, backendInfo and
 * selectedFirmware also offer has checks and OrNull reads that tell an unset field apart from a
 * default one. The enum field preparedConfigStatus is exposed twice, as the enum and as its raw
 * number, both backed by one value. The deviceInfoHistory list follows the same add, set and clear
 * pattern as the devices list of DeviceDatabase.
 */
package app.bradanor.proto

/**
 * Like deviceDatabase, the hyphenated JVM name keeps this function out of reach of Java sources.
 */
@kotlin.jvm.JvmName("-initializedevice")
public inline fun device(block: app.bradanor.proto.DeviceKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Device =
  app.bradanor.proto.DeviceKt.Dsl._create(app.bradanor.proto.Database.Device.newBuilder()).apply { block() }._build()
public object DeviceKt {
  // ProtoDslMarker stops a nested block from implicitly calling members of an outer Dsl, so a bare
  // property name always refers to the innermost builder.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.Device.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.Device.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.Device = _builder.build()

    /**
     * Getter and setter pass straight through to the builder, and there is no has check. An
     * address that was never set reads the same as one reset by clearAddress.
     */
    public var address: kotlin.String
      @JvmName("getAddress")
      get() = _builder.getAddress()
      @JvmName("setAddress")
      set(value) {
        _builder.setAddress(value)
      }
    public fun clearAddress() {
      _builder.clearAddress()
    }

    public var name: kotlin.String
      @JvmName("getName")
      get() = _builder.getName()
      @JvmName("setName")
      set(value) {
        _builder.setName(value)
      }
    public fun clearName() {
      _builder.clearName()
    }

    /**
     * Reading this when unset returns a default SyncResponse instance rather than null. Use
     * hasCurrentDeviceInfo or currentDeviceInfoOrNull to tell the two cases apart.
     */
    public var currentDeviceInfo: app.bradanor.proto.BradaNor.SyncResponse
      @JvmName("getCurrentDeviceInfo")
      get() = _builder.getCurrentDeviceInfo()
      @JvmName("setCurrentDeviceInfo")
      set(value) {
        _builder.setCurrentDeviceInfo(value)
      }
    public fun clearCurrentDeviceInfo() {
      _builder.clearCurrentDeviceInfo()
    }
    /**
     * @return Whether the currentDeviceInfo field is set.
     */
    public fun hasCurrentDeviceInfo(): kotlin.Boolean {
      return _builder.hasCurrentDeviceInfo()
    }
    /**
     * Declared as an extension on Dsl so it is only usable inside the block. Its body resolves to
     * the top-level DeviceOrBuilder extension applied to the builder, not to itself.
     */
    public val Dsl.currentDeviceInfoOrNull: app.bradanor.proto.BradaNor.SyncResponse?
      get() = _builder.currentDeviceInfoOrNull

    /**
     * Its accessors are JvmSynthetic, so Java code can't see them. The Suppress annotations keep
     * the calls to the deprecated builder methods from raising warnings here.
     */
    @kotlin.Deprecated("Field bootstrapEnabled is deprecated")
    public var bootstrapEnabled: kotlin.Boolean
      @kotlin.jvm.JvmSynthetic
      @kotlin.Suppress("DEPRECATION")
      get() = _builder.getBootstrapEnabled()
      @kotlin.jvm.JvmSynthetic
      @kotlin.Suppress("DEPRECATION")
      set(value) {
        _builder.setBootstrapEnabled(value)
      }
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("DEPRECATION")
    public fun clearBootstrapEnabled() {
      _builder.clearBootstrapEnabled()
    }

    /**
     * Handled exactly like bootstrapEnabled: hidden from Java, with deprecation warnings
     * suppressed on each accessor.
     */
    @kotlin.Deprecated("Field bootstrapDeviceAddress is deprecated")
    public var bootstrapDeviceAddress: kotlin.String
      @kotlin.jvm.JvmSynthetic
      @kotlin.Suppress("DEPRECATION")
      get() = _builder.getBootstrapDeviceAddress()
      @kotlin.jvm.JvmSynthetic
      @kotlin.Suppress("DEPRECATION")
      set(value) {
        _builder.setBootstrapDeviceAddress(value)
      }
    @kotlin.jvm.JvmSynthetic
    @kotlin.Suppress("DEPRECATION")
    public fun clearBootstrapDeviceAddress() {
      _builder.clearBootstrapDeviceAddress()
    }

    public var lastVersionNotification: kotlin.String
      @JvmName("getLastVersionNotification")
      get() = _builder.getLastVersionNotification()
      @JvmName("setLastVersionNotification")
      set(value) {
        _builder.setLastVersionNotification(value)
      }
    public fun clearLastVersionNotification() {
      _builder.clearLastVersionNotification()
    }

    /**
     * A 64-bit value with no unset state, so never setting it and clearing it both read back zero.
     */
    public var lastSyncBackend: kotlin.Long
      @JvmName("getLastSyncBackend")
      get() = _builder.getLastSyncBackend()
      @JvmName("setLastSyncBackend")
      set(value) {
        _builder.setLastSyncBackend(value)
      }
    public fun clearLastSyncBackend() {
      _builder.clearLastSyncBackend()
    }

    /**
     * Unset reads return a default BackendInfo, so check hasBackendInfo or backendInfoOrNull when
     * presence matters.
     */
    public var backendInfo: app.bradanor.proto.Database.BackendInfo
      @JvmName("getBackendInfo")
      get() = _builder.getBackendInfo()
      @JvmName("setBackendInfo")
      set(value) {
        _builder.setBackendInfo(value)
      }
    public fun clearBackendInfo() {
      _builder.clearBackendInfo()
    }
    /**
     * @return Whether the backendInfo field is set.
     */
    public fun hasBackendInfo(): kotlin.Boolean {
      return _builder.hasBackendInfo()
    }
    public val Dsl.backendInfoOrNull: app.bradanor.proto.Database.BackendInfo?
      get() = _builder.backendInfoOrNull

    /**
     * Assigning the UNRECOGNIZED constant throws. A stored number that matches no constant reads
     * back here as UNRECOGNIZED.
     */
    public var preparedConfigStatus: app.bradanor.proto.Database.PreparedConfigStatus
      @JvmName("getPreparedConfigStatus")
      get() = _builder.getPreparedConfigStatus()
      @JvmName("setPreparedConfigStatus")
      set(value) {
        _builder.setPreparedConfigStatus(value)
      }
    /**
     * Shares one field with preparedConfigStatus, so writing a number here changes what the enum
     * getter returns. A number with no matching constant is still kept and reads back unchanged
     * here.
     */
    public var preparedConfigStatusValue: kotlin.Int
      @JvmName("getPreparedConfigStatusValue")
      get() = _builder.getPreparedConfigStatusValue()
      @JvmName("setPreparedConfigStatusValue")
      set(value) {
        _builder.setPreparedConfigStatusValue(value)
      }
    /**
     * One clear resets both views, to the number zero and its enum constant.
     */
    public fun clearPreparedConfigStatus() {
      _builder.clearPreparedConfigStatus()
    }

     /**
      * Wraps the builder's history list anew on every read. Its elements are SyncResponseWrapper
      * messages, not the SyncResponse type of currentDeviceInfo.
      */
     public val deviceInfoHistory: com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDeviceInfoHistoryList()
      )
    /**
     * @param value The deviceInfoHistory to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addDeviceInfoHistory")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.add(value: app.bradanor.proto.Database.SyncResponseWrapper) {
      // Appends at the end. Nothing in this class trims or reorders the history, so each add makes
      // it longer.
      _builder.addDeviceInfoHistory(value)
    }
    /**
     * @param value The deviceInfoHistory to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignDeviceInfoHistory")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.plusAssign(value: app.bradanor.proto.Database.SyncResponseWrapper) {
      add(value)
    }
    /**
     * @param values The deviceInfoHistory to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllDeviceInfoHistory")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.Database.SyncResponseWrapper>) {
      _builder.addAllDeviceInfoHistory(values)
    }
    /**
     * @param values The deviceInfoHistory to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllDeviceInfoHistory")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.Database.SyncResponseWrapper>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The deviceInfoHistory to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setDeviceInfoHistory")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.set(index: kotlin.Int, value: app.bradanor.proto.Database.SyncResponseWrapper) {
      // Replaces an existing history entry, so the index must be within the current list size.
      _builder.setDeviceInfoHistory(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearDeviceInfoHistory")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.SyncResponseWrapper, DeviceInfoHistoryProxy>.clear() {
      _builder.clearDeviceInfoHistory()
    }
    /**
     * Marker type that keeps the history list's extensions apart from those of other repeated
     * fields. It is never instantiated.
     */
    public class DeviceInfoHistoryProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

    /**
     * Read and written like lastSyncBackend, with zero for both unset and cleared.
     */
    public var lastSyncDevice: kotlin.Long
      @JvmName("getLastSyncDevice")
      get() = _builder.getLastSyncDevice()
      @JvmName("setLastSyncDevice")
      set(value) {
        _builder.setLastSyncDevice(value)
      }
    public fun clearLastSyncDevice() {
      _builder.clearLastSyncDevice()
    }

    /**
     * A plain string field with no presence check, read and cleared like lastVersionNotification.
     */
    public var lastVersionUpdate: kotlin.String
      @JvmName("getLastVersionUpdate")
      get() = _builder.getLastVersionUpdate()
      @JvmName("setLastVersionUpdate")
      set(value) {
        _builder.setLastVersionUpdate(value)
      }
    public fun clearLastVersionUpdate() {
      _builder.clearLastVersionUpdate()
    }

    /**
     * Like the other message fields, an unset selectedFirmware reads as a default FirmwareInfo.
     * Check hasSelectedFirmware or selectedFirmwareOrNull before relying on its contents.
     */
    public var selectedFirmware: app.bradanor.proto.Database.FirmwareInfo
      @JvmName("getSelectedFirmware")
      get() = _builder.getSelectedFirmware()
      @JvmName("setSelectedFirmware")
      set(value) {
        _builder.setSelectedFirmware(value)
      }
    public fun clearSelectedFirmware() {
      _builder.clearSelectedFirmware()
    }
    /**
     * @return Whether the selectedFirmware field is set.
     */
    public fun hasSelectedFirmware(): kotlin.Boolean {
      return _builder.hasSelectedFirmware()
    }
    public val Dsl.selectedFirmwareOrNull: app.bradanor.proto.Database.FirmwareInfo?
      get() = _builder.selectedFirmwareOrNull
  }
}
/**
 * Copies every field of the receiver, including the deviceInfoHistory entries, into a new builder.
 * The block can then add to or clear the history without altering the original message.
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.Database.Device.copy(block: app.bradanor.proto.DeviceKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.Device =
  app.bradanor.proto.DeviceKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * Works on both Device messages and their builders because both implement DeviceOrBuilder. It
 * returns null only when the field has not been set, even if a set value equals the default.
 */
val app.bradanor.proto.Database.DeviceOrBuilder.currentDeviceInfoOrNull: app.bradanor.proto.BradaNor.SyncResponse?
  get() = if (hasCurrentDeviceInfo()) getCurrentDeviceInfo() else null

/**
 * Same has-then-get pattern as currentDeviceInfoOrNull, for backendInfo.
 */
val app.bradanor.proto.Database.DeviceOrBuilder.backendInfoOrNull: app.bradanor.proto.Database.BackendInfo?
  get() = if (hasBackendInfo()) getBackendInfo() else null

/**
 * Same has-then-get pattern, returning null only while selectedFirmware is unset.
 */
val app.bradanor.proto.Database.DeviceOrBuilder.selectedFirmwareOrNull: app.bradanor.proto.Database.FirmwareInfo?
  get() = if (hasSelectedFirmware()) getSelectedFirmware() else null
