package app.bradanor.proto

/**
 * Information about the car
 */
public object CarInfoKt {
  /**
   * The opt-in permits calls to protobuf runtime members restricted to DSL internals. The marker
   * is a Kotlin DslMarker, so inside nested builder blocks the outer Dsl's members cannot be
   * reached implicitly.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.CarInfo.Builder
  ) {
    /**
     * The private constructor leaves _create as the only entry point. The Dsl keeps the builder it
     * is handed, so every assignment lands in that builder.
     */
    public companion object {
      /**
       * JvmSynthetic hides this from Java callers. PublishedApi is required because the public
       * inline carInfo and copy functions call it, and their bodies are expanded in the caller's
       * module.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.CarInfo.Builder): Dsl = Dsl(builder)
    }

    /**
     * The returned message is immutable, so later writes to the builder do not alter it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.CarInfo = _builder.build()

    /**
     * Display name of the car
     */
    public var carModel: kotlin.String
      @JvmName("getCarModel")
      get() = _builder.getCarModel()
      /**
       * Assigning any value, including an empty string, marks the field present and makes
       * hasCarModel true. Only clearCarModel returns the field to absent.
       */
      @JvmName("setCarModel")
      set(value) {
        _builder.setCarModel(value)
      }
    /**
     * Display name of the car
     */
    public fun clearCarModel() {
      // After clearing, the getter reads the empty-string default and hasCarModel is false.
      _builder.clearCarModel()
    }
    /**
     * Display name of the car
     * @return Whether the carModel field is set.
     */
    public fun hasCarModel(): kotlin.Boolean {
      return _builder.hasCarModel()
    }

    /**
     * Model year of the car
     */
    public var carYear: kotlin.String
      @JvmName("getCarYear")
      get() = _builder.getCarYear()
      @JvmName("setCarYear")
      set(value) {
        _builder.setCarYear(value)
      }
    /**
     * Model year of the car
     */
    public fun clearCarYear() {
      _builder.clearCarYear()
    }
    /**
     * Model year of the car
     * @return Whether the carYear field is set.
     */
    public fun hasCarYear(): kotlin.Boolean {
      return _builder.hasCarYear()
    }

    /**
     * Serial number of the car
     */
    public var carSerial: kotlin.String
      @JvmName("getCarSerial")
      get() = _builder.getCarSerial()
      @JvmName("setCarSerial")
      set(value) {
        _builder.setCarSerial(value)
      }
    /**
     * Serial number of the car
     */
    public fun clearCarSerial() {
      _builder.clearCarSerial()
    }
    /**
     * Serial number of the car
     * @return Whether the carSerial field is set.
     */
    public fun hasCarSerial(): kotlin.Boolean {
      return _builder.hasCarSerial()
    }

    /**
     * Name of the headunit
     */
    public var headUnitName: kotlin.String
      @JvmName("getHeadUnitName")
      get() = _builder.getHeadUnitName()
      @JvmName("setHeadUnitName")
      set(value) {
        _builder.setHeadUnitName(value)
      }
    /**
     * Name of the headunit
     */
    public fun clearHeadUnitName() {
      _builder.clearHeadUnitName()
    }
    /**
     * Name of the headunit
     * @return Whether the headUnitName field is set.
     */
    public fun hasHeadUnitName(): kotlin.Boolean {
      return _builder.hasHeadUnitName()
    }

    /**
     * Manufacturer of the headunit
     */
    public var headUnitManufacturer: kotlin.String
      @JvmName("getHeadUnitManufacturer")
      get() = _builder.getHeadUnitManufacturer()
      @JvmName("setHeadUnitManufacturer")
      set(value) {
        _builder.setHeadUnitManufacturer(value)
      }
    /**
     * Manufacturer of the headunit
     */
    public fun clearHeadUnitManufacturer() {
      _builder.clearHeadUnitManufacturer()
    }
    /**
     * Manufacturer of the headunit
     * @return Whether the headUnitManufacturer field is set.
     */
    public fun hasHeadUnitManufacturer(): kotlin.Boolean {
      return _builder.hasHeadUnitManufacturer()
    }

    /**
     * Model name of the headunit
     */
    public var headUnitModel: kotlin.String
      @JvmName("getHeadUnitModel")
      get() = _builder.getHeadUnitModel()
      @JvmName("setHeadUnitModel")
      set(value) {
        _builder.setHeadUnitModel(value)
      }
    /**
     * Model name of the headunit
     */
    public fun clearHeadUnitModel() {
      _builder.clearHeadUnitModel()
    }
    /**
     * Model name of the headunit
     * @return Whether the headUnitModel field is set.
     */
    public fun hasHeadUnitModel(): kotlin.Boolean {
      return _builder.hasHeadUnitModel()
    }

    /**
     * Headunit's software build
     */
    public var softwareBuild: kotlin.String
      @JvmName("getSoftwareBuild")
      get() = _builder.getSoftwareBuild()
      @JvmName("setSoftwareBuild")
      set(value) {
        _builder.setSoftwareBuild(value)
      }
    /**
     * Headunit's software build
     */
    public fun clearSoftwareBuild() {
      _builder.clearSoftwareBuild()
    }
    /**
     * Headunit's software build
     * @return Whether the softwareBuild field is set.
     */
    public fun hasSoftwareBuild(): kotlin.Boolean {
      return _builder.hasSoftwareBuild()
    }

    /**
     * Headunit's software version
     */
    public var softwareVersion: kotlin.String
      @JvmName("getSoftwareVersion")
      get() = _builder.getSoftwareVersion()
      @JvmName("setSoftwareVersion")
      set(value) {
        _builder.setSoftwareVersion(value)
      }
    /**
     * Headunit's software version
     */
    public fun clearSoftwareVersion() {
      _builder.clearSoftwareVersion()
    }
    /**
     * Headunit's software version
     * @return Whether the softwareVersion field is set.
     */
    public fun hasSoftwareVersion(): kotlin.Boolean {
      return _builder.hasSoftwareVersion()
    }

    /**
     * MAC address of the HFP profile of this head unit
     */
    public var hfpMacAddress: kotlin.String
      /**
       * The value is stored as free text, and no address format is checked here.
       */
      @JvmName("getHfpMacAddress")
      get() = _builder.getHfpMacAddress()
      @JvmName("setHfpMacAddress")
      set(value) {
        _builder.setHfpMacAddress(value)
      }
    /**
     * MAC address of the HFP profile of this head unit
     */
    public fun clearHfpMacAddress() {
      _builder.clearHfpMacAddress()
    }
    /**
     * MAC address of the HFP profile of this head unit
     * @return Whether the hfpMacAddress field is set.
     */
    public fun hasHfpMacAddress(): kotlin.Boolean {
      return _builder.hasHfpMacAddress()
    }

    /**
     * AA protocol to use
     */
    public var protocol: app.bradanor.proto.BradaNor.Protocol
      @JvmName("getProtocol")
      get() = _builder.getProtocol()
      /**
       * This is an enum field. Clearing it makes the getter return the enum's default value and
       * hasProtocol false.
       */
      @JvmName("setProtocol")
      set(value) {
        _builder.setProtocol(value)
      }
    /**
     * AA protocol to use
     */
    public fun clearProtocol() {
      _builder.clearProtocol()
    }
    /**
     * AA protocol to use
     * @return Whether the protocol field is set.
     */
    public fun hasProtocol(): kotlin.Boolean {
      return _builder.hasProtocol()
    }

    /**
     * Captured service discovery request
     */
    public var serviceDiscovery: com.google.protobuf.ByteString
      /**
       * ByteString is immutable, so a value read or assigned here cannot be changed later through
       * another reference.
       */
      @JvmName("getServiceDiscovery")
      get() = _builder.getServiceDiscovery()
      @JvmName("setServiceDiscovery")
      set(value) {
        // An empty ByteString still counts as set, and hasServiceDiscovery tells it apart from a
        // cleared field.
        _builder.setServiceDiscovery(value)
      }
    /**
     * Captured service discovery request
     */
    public fun clearServiceDiscovery() {
      _builder.clearServiceDiscovery()
    }
    /**
     * Captured service discovery request
     * @return Whether the serviceDiscovery field is set.
     */
    public fun hasServiceDiscovery(): kotlin.Boolean {
      return _builder.hasServiceDiscovery()
    }
  }
}
