/*
 * Wraps a SyncResponse builder in a Kotlin DSL where every property and method reads or writes one
 * field by forwarding straight to the wrapped builder, which holds all the state. A Dsl comes only
 * from _create and becomes a message only through _build. syncResponse and copy in
 * SyncResponseKtKt call that pair, so a receiver block runs between them and all its edits land on
 * that one builder. Singular fields pair a property with clear and has calls. Repeated fields
 * expose a read-only DslList plus extension functions, keyed by a proxy type, that send add, set
 * and clear back to the builder.
 */
package app.bradanor.proto

public object SyncResponseKt {
  /**
   * ProtoDslMarker acts as a Kotlin DSL marker: inside a nested message's block, implicit calls
   * cannot reach this outer Dsl, so code there cannot quietly set serial on the enclosing
   * response.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.SyncResponse.Builder
  ) {
    /**
     * The constructor is private, so this factory is the only way to get a Dsl. PublishedApi lets
     * the public inline syncResponse and copy call it although it is internal, and JvmSynthetic
     * hides it from Java callers.
     */
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.SyncResponse.Builder): Dsl = Dsl(builder)
    }

    /**
     * Reads the builder's state at the moment of the call, so only edits made before _build appear
     * in the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.SyncResponse = _builder.build()

    /**
     * serial has presence. Assigning an empty string still makes hasSerial() true, while
     * clearSerial() puts the field back to its default and makes hasSerial() false.
     */
    public var serial: kotlin.String
      @JvmName("getSerial")
      get() = _builder.getSerial()
      @JvmName("setSerial")
      set(value) {
        // The Kotlin parameter type is non-null, so a null can never be handed to the builder from
        // here.
        _builder.setSerial(value)
      }
    public fun clearSerial() {
      _builder.clearSerial()
    }
    /**
     * @return Whether the serial field is set.
     */
    public fun hasSerial(): kotlin.Boolean {
      return _builder.hasSerial()
    }

    public var version: kotlin.String
      @JvmName("getVersion")
      get() = _builder.getVersion()
      @JvmName("setVersion")
      set(value) {
        _builder.setVersion(value)
      }
    public fun clearVersion() {
      _builder.clearVersion()
    }
    /**
     * @return Whether the version field is set.
     */
    public fun hasVersion(): kotlin.Boolean {
      return _builder.hasVersion()
    }

    /**
     * The getter never yields null. With config unset it returns the Config default instance, so
     * use hasConfig() or configOrNull to tell an absent config from a present but empty one.
     */
    public var config: app.bradanor.proto.BradaNor.Config
      @JvmName("getConfig")
      get() = _builder.getConfig()
      @JvmName("setConfig")
      set(value) {
        _builder.setConfig(value)
      }
    public fun clearConfig() {
      _builder.clearConfig()
    }
    /**
     * @return Whether the config field is set.
     */
    public fun hasConfig(): kotlin.Boolean {
      return _builder.hasConfig()
    }
    /**
     * Delegates to the configOrNull extension on SyncResponseOrBuilder in SyncResponseKtKt, which
     * the builder satisfies. Because it is declared on Dsl inside Dsl, it can be used only within
     * a DSL block. Example: a block that never touches config reads null here, while config
     * returns the default instance.
     */
    public val SyncResponseKt.Dsl.configOrNull: app.bradanor.proto.BradaNor.Config?
      get() = _builder.configOrNull

    /**
     * Each read wraps the builder's current cars list in a new DslList, which only offers read
     * access. Every change therefore goes through the CarsProxy-keyed extensions below, which call
     * addCars, setCars or clearCars.
     */
    public val cars: com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, SyncResponseKt.Dsl.CarsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getCarsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class CarsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.add(value: app.bradanor.proto.BradaNor.CarInfo) {
      // cars.add(x) in a block resolves here because the receiver type carries CarsProxy. phones
      // has a different proxy type, so the same call on it reaches addPhones. The new entry goes
      // at the end, and existing entries keep their indices.
      _builder.addCars(value)
    }
    /**
     * @param value The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignCars")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.plusAssign(value: app.bradanor.proto.BradaNor.CarInfo) {
      // cars += car resolves to this operator, which forwards to add. A single CarInfo selects
      // this overload, and an Iterable selects the one further down.
      add(value)
    }
    /**
     * @param values The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarInfo>) {
      // Appends the elements in iteration order, and an empty Iterable leaves the list unchanged.
      // Example: with two cars present, adding three more gives five, the new ones at indices 2 to
      // 4.
      _builder.addAllCars(values)
    }
    /**
     * @param values The cars to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllCars")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.CarInfo>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The cars to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setCars")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.set(index: kotlin.Int, value: app.bradanor.proto.BradaNor.CarInfo) {
      // cars[i] = car replaces an existing entry and never grows the list. For example, with two
      // cars present, only indices 0 and 1 refer to entries.
      _builder.setCars(index, value)
    }
    /**
     * The JvmName annotations are needed because the DslList receiver erases to one JVM type.
     * Without them, the clear() extensions for cars, wifiChannels and phones would all collide as
     * clear(DslList).
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearCars")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.CarInfo, CarsProxy>.clear() {
      _builder.clearCars()
    }

    /**
     * hardwareModel, hardwareRevision, wifiMacAddress, wifiPassword, wifiChip, currentAaPhone and
     * deviceName follow the same pattern as serial. Each is plain forwarding, and its has call
     * separates an explicitly set empty string from a field never touched.
     */
    public var hardwareModel: kotlin.String
      @JvmName("getHardwareModel")
      get() = _builder.getHardwareModel()
      @JvmName("setHardwareModel")
      set(value) {
        _builder.setHardwareModel(value)
      }
    public fun clearHardwareModel() {
      _builder.clearHardwareModel()
    }
    /**
     * @return Whether the hardwareModel field is set.
     */
    public fun hasHardwareModel(): kotlin.Boolean {
      return _builder.hasHardwareModel()
    }

    public var hardwareRevision: kotlin.String
      @JvmName("getHardwareRevision")
      get() = _builder.getHardwareRevision()
      @JvmName("setHardwareRevision")
      set(value) {
        _builder.setHardwareRevision(value)
      }
    public fun clearHardwareRevision() {
      _builder.clearHardwareRevision()
    }
    /**
     * @return Whether the hardwareRevision field is set.
     */
    public fun hasHardwareRevision(): kotlin.Boolean {
      return _builder.hasHardwareRevision()
    }

    public var wifiMacAddress: kotlin.String
      @JvmName("getWifiMacAddress")
      get() = _builder.getWifiMacAddress()
      @JvmName("setWifiMacAddress")
      set(value) {
        _builder.setWifiMacAddress(value)
      }
    public fun clearWifiMacAddress() {
      _builder.clearWifiMacAddress()
    }
    /**
     * @return Whether the wifiMacAddress field is set.
     */
    public fun hasWifiMacAddress(): kotlin.Boolean {
      return _builder.hasWifiMacAddress()
    }

    public var wifiPassword: kotlin.String
      @JvmName("getWifiPassword")
      get() = _builder.getWifiPassword()
      @JvmName("setWifiPassword")
      set(value) {
        _builder.setWifiPassword(value)
      }
    public fun clearWifiPassword() {
      _builder.clearWifiPassword()
    }
    /**
     * @return Whether the wifiPassword field is set.
     */
    public fun hasWifiPassword(): kotlin.Boolean {
      return _builder.hasWifiPassword()
    }

    public var wifiChip: kotlin.String
      @JvmName("getWifiChip")
      get() = _builder.getWifiChip()
      @JvmName("setWifiChip")
      set(value) {
        _builder.setWifiChip(value)
      }
    public fun clearWifiChip() {
      _builder.clearWifiChip()
    }
    /**
     * @return Whether the wifiChip field is set.
     */
    public fun hasWifiChip(): kotlin.Boolean {
      return _builder.hasWifiChip()
    }

    /**
     * A repeated Int field with the same access rules as cars, tagged by WifiChannelsProxy. Values
     * pass to the builder unchanged.
     */
    public val wifiChannels: com.google.protobuf.kotlin.DslList<kotlin.Int, SyncResponseKt.Dsl.WifiChannelsProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getWifiChannelsList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class WifiChannelsProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The wifiChannels to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addWifiChannels")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.add(value: kotlin.Int) {
      _builder.addWifiChannels(value)
    }
    /**
     * @param value The wifiChannels to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignWifiChannels")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.plusAssign(value: kotlin.Int) {
      add(value)
    }
    /**
     * @param values The wifiChannels to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllWifiChannels")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.Int>) {
      _builder.addAllWifiChannels(values)
    }
    /**
     * @param values The wifiChannels to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllWifiChannels")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.plusAssign(values: kotlin.collections.Iterable<kotlin.Int>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The wifiChannels to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setWifiChannels")
    public operator fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.set(index: kotlin.Int, value: kotlin.Int) {
      // Overwrites one slot in place. Example: channels [1, 6] followed by wifiChannels[1] = 11
      // gives [1, 11].
      _builder.setWifiChannels(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearWifiChannels")
    public fun com.google.protobuf.kotlin.DslList<kotlin.Int, WifiChannelsProxy>.clear() {
      _builder.clearWifiChannels()
    }

    /**
     * Same shape as cars but tagged by PhonesProxy, so phones.add(p) and phones.clear() reach
     * addPhones and clearPhones and never touch cars.
     */
    public val phones: com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, SyncResponseKt.Dsl.PhonesProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getPhonesList()
      )
    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class PhonesProxy private constructor() : com.google.protobuf.kotlin.DslProxy()
    /**
     * @param value The phones to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addPhones")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.add(value: app.bradanor.proto.BradaNor.PhoneInfo) {
      _builder.addPhones(value)
    }
    /**
     * @param value The phones to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignPhones")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.plusAssign(value: app.bradanor.proto.BradaNor.PhoneInfo) {
      add(value)
    }
    /**
     * @param values The phones to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllPhones")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.addAll(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.PhoneInfo>) {
      _builder.addAllPhones(values)
    }
    /**
     * @param values The phones to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllPhones")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.plusAssign(values: kotlin.collections.Iterable<app.bradanor.proto.BradaNor.PhoneInfo>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The phones to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setPhones")
    public operator fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.set(index: kotlin.Int, value: app.bradanor.proto.BradaNor.PhoneInfo) {
      _builder.setPhones(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearPhones")
    public fun com.google.protobuf.kotlin.DslList<app.bradanor.proto.BradaNor.PhoneInfo, PhonesProxy>.clear() {
      _builder.clearPhones()
    }

    /**
     * A message field with presence, like config. The getter returns the WifiState default
     * instance when the field is unset, while wifiStateOrNull below returns null in that case.
     */
    public var wifiState: app.bradanor.proto.BradaNor.WifiState
      @JvmName("getWifiState")
      get() = _builder.getWifiState()
      @JvmName("setWifiState")
      set(value) {
        _builder.setWifiState(value)
      }
    public fun clearWifiState() {
      _builder.clearWifiState()
    }
    /**
     * @return Whether the wifiState field is set.
     */
    public fun hasWifiState(): kotlin.Boolean {
      return _builder.hasWifiState()
    }
    /**
     * Forwards to the SyncResponseOrBuilder extension, so it is null exactly when hasWifiState()
     * is false.
     */
    public val SyncResponseKt.Dsl.wifiStateOrNull: app.bradanor.proto.BradaNor.WifiState?
      get() = _builder.wifiStateOrNull

    /**
     * Same presence rules as config. When the field is unset, certificateInfo returns a default
     * CertificateInfo and certificateInfoOrNull returns null.
     */
    public var certificateInfo: app.bradanor.proto.BradaNor.CertificateInfo
      @JvmName("getCertificateInfo")
      get() = _builder.getCertificateInfo()
      @JvmName("setCertificateInfo")
      set(value) {
        _builder.setCertificateInfo(value)
      }
    public fun clearCertificateInfo() {
      _builder.clearCertificateInfo()
    }
    /**
     * @return Whether the certificateInfo field is set.
     */
    public fun hasCertificateInfo(): kotlin.Boolean {
      return _builder.hasCertificateInfo()
    }
    public val SyncResponseKt.Dsl.certificateInfoOrNull: app.bradanor.proto.BradaNor.CertificateInfo?
      get() = _builder.certificateInfoOrNull

    public var currentAaPhone: kotlin.String
      @JvmName("getCurrentAaPhone")
      get() = _builder.getCurrentAaPhone()
      @JvmName("setCurrentAaPhone")
      set(value) {
        _builder.setCurrentAaPhone(value)
      }
    public fun clearCurrentAaPhone() {
      _builder.clearCurrentAaPhone()
    }
    /**
     * @return Whether the currentAaPhone field is set.
     */
    public fun hasCurrentAaPhone(): kotlin.Boolean {
      return _builder.hasCurrentAaPhone()
    }

    public var deviceName: kotlin.String
      @JvmName("getDeviceName")
      get() = _builder.getDeviceName()
      @JvmName("setDeviceName")
      set(value) {
        _builder.setDeviceName(value)
      }
    public fun clearDeviceName() {
      _builder.clearDeviceName()
    }
    /**
     * @return Whether the deviceName field is set.
     */
    public fun hasDeviceName(): kotlin.Boolean {
      return _builder.hasDeviceName()
    }
  }
}
