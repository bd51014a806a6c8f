/*
 * Builds and edits DeviceDatabase messages through a Kotlin builder block. deviceDatabase starts
 * from an empty builder and copy starts from a message's toBuilder. Each wraps the builder in a
 * Dsl, runs the caller's block against it and returns the built message. Inside the block the
 * devices list is read through a DslList view, while the add, addAll, plusAssign, set and clear
 * extensions on that list write straight to the wrapped builder. The builder is only reachable
 * through the Dsl, so in both entry points every change goes through these members before _build
 * is called once at the end.
 */
package app.bradanor.proto

/**
 * The hyphen in the JVM name is not a legal Java identifier, so Java sources can't call this
 * function and use the message builder directly instead.
 */
@kotlin.jvm.JvmName("-initializedeviceDatabase")
public inline fun deviceDatabase(block: app.bradanor.proto.DeviceDatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.DeviceDatabase =
  app.bradanor.proto.DeviceDatabaseKt.Dsl._create(app.bradanor.proto.Database.DeviceDatabase.newBuilder()).apply { block() }._build()
public object DeviceDatabaseKt {
  // ProtoDslMarker stops a nested block from implicitly reaching members of an outer Dsl, so a
  // bare name inside a nested builder block resolves only against the innermost receiver.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.DeviceDatabase.Builder
  ) {
    public companion object {
      /**
       * PublishedApi lets the public inline deviceDatabase and copy call this internal factory,
       * since their bodies are inlined into callers outside the module.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.DeviceDatabase.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.DeviceDatabase = _builder.build()

     /**
      * Each read wraps the builder's current list anew, so it reflects writes made earlier in the
      * same block.
      */
     public val devices: com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getDevicesList()
      )
    /**
     * @param value The devices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addDevices")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.add(value: app.bradanor.proto.Database.Device) {
      _builder.addDevices(value)
    }
    /**
     * @param value The devices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignDevices")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.plusAssign(value: app.bradanor.proto.Database.Device) {
      // An inline operator, so devices += device ends up as the same builder call as add.
      add(value)
    }
    /**
     * @param values The devices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllDevices")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.Database.Device>) {
      // Appends the elements in iteration order, and duplicates are kept.
      _builder.addAllDevices(values)
    }
    /**
     * @param values The devices to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllDevices")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.Database.Device>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The devices to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setDevices")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.set(index: kotlin.Int, value: app.bradanor.proto.Database.Device) {
      // Replaces an existing element and does not grow the list, so the index must be below the
      // current size.
      _builder.setDevices(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearDevices")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.Database.Device, DevicesProxy>.clear() {
      _builder.clearDevices()
    }
    /**
     * The proxy only serves as DslList's second type parameter, which keeps these extensions apart
     * from those of any other repeated field. Its private constructor means it is never
     * instantiated.
     */
    public class DevicesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
  }
}
/**
 * Starts from a builder already holding this message's fields, so the block only changes what it
 * touches, and the receiver itself is left as it was.
 */
@kotlin.jvm.JvmSynthetic
public inline fun app.bradanor.proto.Database.DeviceDatabase.copy(block: app.bradanor.proto.DeviceDatabaseKt.Dsl.() -> kotlin.Unit): app.bradanor.proto.Database.DeviceDatabase =
  app.bradanor.proto.DeviceDatabaseKt.Dsl._create(this.toBuilder()).apply { block() }._build()
