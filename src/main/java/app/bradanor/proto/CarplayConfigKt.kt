package app.bradanor.proto

/**
 * Configuration for CarPlay
 */
public object CarplayConfigKt {
  /**
   * This wraps a single CarplayConfig builder and writes each assignment straight into it, like
   * CarInfoKt.Dsl.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.CarplayConfig.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.CarplayConfig.Builder): Dsl = Dsl(builder)
    }

    /**
     * The result is immutable, and writes made to the builder afterwards do not reach it.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.CarplayConfig = _builder.build()

    /**
     * Automatic video focus
     */
    public var autoVideoFocus: kotlin.Boolean
      @JvmName("getAutoVideoFocus")
      get() = _builder.getAutoVideoFocus()
      @JvmName("setAutoVideoFocus")
      set(value) {
        // Setting false still marks the field present, so hasAutoVideoFocus separates an explicit
        // false from an unset field.
        _builder.setAutoVideoFocus(value)
      }
    /**
     * Automatic video focus
     */
    public fun clearAutoVideoFocus() {
      _builder.clearAutoVideoFocus()
    }
    /**
     * Automatic video focus
     * @return Whether the autoVideoFocus field is set.
     */
    public fun hasAutoVideoFocus(): kotlin.Boolean {
      return _builder.hasAutoVideoFocus()
    }

    /**
     * Audio fix setting
     */
    public var audioFix: app.bradanor.proto.BradaNor.TriState
      /**
       * TriState is held as an enum. clearAudioFix makes the field absent, and it then reads as
       * the enum default.
       */
      @JvmName("getAudioFix")
      get() = _builder.getAudioFix()
      @JvmName("setAudioFix")
      set(value) {
        _builder.setAudioFix(value)
      }
    /**
     * Audio fix setting
     */
    public fun clearAudioFix() {
      _builder.clearAudioFix()
    }
    /**
     * Audio fix setting
     * @return Whether the audioFix field is set.
     */
    public fun hasAudioFix(): kotlin.Boolean {
      return _builder.hasAudioFix()
    }

    /**
     * Delay before connecting USB
     */
    public var usbConnectDelay: kotlin.Int
      /**
       * A cleared field reads as 0, the same as an assigned 0. Only hasUsbConnectDelay tells the
       * two apart.
       */
      @JvmName("getUsbConnectDelay")
      get() = _builder.getUsbConnectDelay()
      @JvmName("setUsbConnectDelay")
      set(value) {
        // Any Int is accepted, including negatives, and the value reaches the builder without a
        // range check.
        _builder.setUsbConnectDelay(value)
      }
    /**
     * Delay before connecting USB
     */
    public fun clearUsbConnectDelay() {
      _builder.clearUsbConnectDelay()
    }
    /**
     * Delay before connecting USB
     * @return Whether the usbConnectDelay field is set.
     */
    public fun hasUsbConnectDelay(): kotlin.Boolean {
      return _builder.hasUsbConnectDelay()
    }

    /**
     * Force CarPlay
     */
    public var forceCarplay: kotlin.Boolean
      @JvmName("getForceCarplay")
      get() = _builder.getForceCarplay()
      @JvmName("setForceCarplay")
      set(value) {
        _builder.setForceCarplay(value)
      }
    /**
     * Force CarPlay
     */
    public fun clearForceCarplay() {
      _builder.clearForceCarplay()
    }
    /**
     * Force CarPlay
     * @return Whether the forceCarplay field is set.
     */
    public fun hasForceCarplay(): kotlin.Boolean {
      return _builder.hasForceCarplay()
    }

    /**
     * CarPlay crypto setting
     */
    public var crypto: app.bradanor.proto.BradaNor.CarplayCrypto
      @JvmName("getCrypto")
      get() = _builder.getCrypto()
      @JvmName("setCrypto")
      set(value) {
        _builder.setCrypto(value)
      }
    /**
     * CarPlay crypto setting
     */
    public fun clearCrypto() {
      _builder.clearCrypto()
    }
    /**
     * CarPlay crypto setting
     * @return Whether the crypto field is set.
     */
    public fun hasCrypto(): kotlin.Boolean {
      return _builder.hasCrypto()
    }

    /**
     * Is CarPlay enabled?
     */
    public var enable: kotlin.Boolean
      /**
       * An unset enable reads as false, the same as an explicit false. Check hasEnable when the
       * difference matters.
       */
      @JvmName("getEnable")
      get() = _builder.getEnable()
      @JvmName("setEnable")
      set(value) {
        _builder.setEnable(value)
      }
    /**
     * Is CarPlay enabled?
     */
    public fun clearEnable() {
      _builder.clearEnable()
    }
    /**
     * Is CarPlay enabled?
     * @return Whether the enable field is set.
     */
    public fun hasEnable(): kotlin.Boolean {
      return _builder.hasEnable()
    }

    /**
     * iAP forwarding setting
     */
    public var iapForward: app.bradanor.proto.BradaNor.TriState
      @JvmName("getIapForward")
      get() = _builder.getIapForward()
      @JvmName("setIapForward")
      set(value) {
        _builder.setIapForward(value)
      }
    /**
     * iAP forwarding setting
     */
    public fun clearIapForward() {
      _builder.clearIapForward()
    }
    /**
     * iAP forwarding setting
     * @return Whether the iapForward field is set.
     */
    public fun hasIapForward(): kotlin.Boolean {
      return _builder.hasIapForward()
    }

    /**
     * Is iAP enabled?
     */
    public var iapEnable: kotlin.Boolean
      @JvmName("getIapEnable")
      get() = _builder.getIapEnable()
      @JvmName("setIapEnable")
      set(value) {
        _builder.setIapEnable(value)
      }
    /**
     * Is iAP enabled?
     */
    public fun clearIapEnable() {
      _builder.clearIapEnable()
    }
    /**
     * Is iAP enabled?
     * @return Whether the iapEnable field is set.
     */
    public fun hasIapEnable(): kotlin.Boolean {
      return _builder.hasIapEnable()
    }

    /**
     * Length of the audio output buffer
     */
    public var audioBufferLength: kotlin.Int
      /**
       * A cleared or unset length reads as 0. Only hasAudioBufferLength shows whether 0 was
       * chosen.
       */
      @JvmName("getAudioBufferLength")
      get() = _builder.getAudioBufferLength()
      @JvmName("setAudioBufferLength")
      set(value) {
        _builder.setAudioBufferLength(value)
      }
    /**
     * Length of the audio output buffer
     */
    public fun clearAudioBufferLength() {
      _builder.clearAudioBufferLength()
    }
    /**
     * Length of the audio output buffer
     * @return Whether the audioBufferLength field is set.
     */
    public fun hasAudioBufferLength(): kotlin.Boolean {
      return _builder.hasAudioBufferLength()
    }

    /**
     * Timeout for looking up a CarPlay device
     */
    public var lookupTimeout: kotlin.Int
      /**
       * Like the other Int fields, there is no range check here, and 0 is ambiguous without
       * hasLookupTimeout.
       */
      @JvmName("getLookupTimeout")
      get() = _builder.getLookupTimeout()
      @JvmName("setLookupTimeout")
      set(value) {
        _builder.setLookupTimeout(value)
      }
    /**
     * Timeout for looking up a CarPlay device
     */
    public fun clearLookupTimeout() {
      _builder.clearLookupTimeout()
    }
    /**
     * Timeout for looking up a CarPlay device
     * @return Whether the lookupTimeout field is set.
     */
    public fun hasLookupTimeout(): kotlin.Boolean {
      return _builder.hasLookupTimeout()
    }

    /**
     * Fix for Mercedes MBUX head units
     */
    public var mercedesMbuxFix: kotlin.Boolean
      @JvmName("getMercedesMbuxFix")
      get() = _builder.getMercedesMbuxFix()
      @JvmName("setMercedesMbuxFix")
      set(value) {
        _builder.setMercedesMbuxFix(value)
      }
    /**
     * Fix for Mercedes MBUX head units
     */
    public fun clearMercedesMbuxFix() {
      _builder.clearMercedesMbuxFix()
    }
    /**
     * Fix for Mercedes MBUX head units
     * @return Whether the mercedesMbuxFix field is set.
     */
    public fun hasMercedesMbuxFix(): kotlin.Boolean {
      return _builder.hasMercedesMbuxFix()
    }
  }
}
