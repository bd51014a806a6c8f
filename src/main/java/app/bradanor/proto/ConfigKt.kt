/*
 * Wraps a BradaNor.Config builder so Kotlin code can fill a Config message with property syntax
 * inside a lambda. The config and copy functions in ConfigKtKt make a Dsl around a builder through
 * _create, run the caller's block against it, and finish with _build. Every assignment therefore
 * lands in one shared builder, in the order written. Each field has a property plus clear and has
 * functions, so callers can tell an unset field from one set to its default. The two message
 * fields also have OrNull accessors.
 */
package app.bradanor.proto

/**
 * Kotlin builder DSL for BradaNor.Config. Each property reads and writes straight through to the
 * wrapped builder, with no validation of its own.
 */
public object ConfigKt {
  /**
   * Holds the only reference to the builder it was made with, and the private constructor means
   * instances come solely from _create. The DSL marker stops a nested DSL block from writing to an
   * outer Dsl's fields through an implicit receiver.
   */
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: BradaNor.Config.Builder
  ) {
    /**
     * Lets the inline factory functions construct a Dsl without exposing the private constructor.
     */
    public companion object {
      /**
       * PublishedApi makes this internal function callable from public inline functions after
       * inlining, and JvmSynthetic hides it from Java. The builder is stored as given, not copied,
       * so every write goes straight into the caller's builder.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: BradaNor.Config.Builder): Dsl = Dsl(builder)
    }

    /**
     * Snapshots the builder's current state into an immutable message. Writes made after this call
     * do not reach the returned message.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): BradaNor.Config = _builder.build()

    /**
     * Setting the enum marks the field present. clearUsbMode drops it again, after which
     * hasUsbMode returns false and the getter falls back to the field's default.
     */
    public var usbMode: BradaNor.USBMode
      @JvmName("getUsbMode")
      get() = _builder.getUsbMode()
      @JvmName("setUsbMode")
      set(value) {
        _builder.setUsbMode(value)
      }
    public fun clearUsbMode() {
      _builder.clearUsbMode()
    }
    public fun hasUsbMode(): kotlin.Boolean {
      return _builder.hasUsbMode()
    }

    /**
     * When the field is unset, the getter yields the field's default. Only hasDebugging tells a
     * stored value from a missing one.
     */
    public var debugging: kotlin.Boolean
      @JvmName("getDebugging")
      get() = _builder.getDebugging()
      @JvmName("setDebugging")
      set(value) {
        _builder.setDebugging(value)
      }
    public fun clearDebugging() {
      _builder.clearDebugging()
    }
    public fun hasDebugging(): kotlin.Boolean {
      return _builder.hasDebugging()
    }

    /**
     * Assigning the default still counts as a write: after passThrough = false, hasPassThrough()
     * returns true until clearPassThrough runs.
     */
    public var passThrough: kotlin.Boolean
      @JvmName("getPassThrough")
      get() = _builder.getPassThrough()
      @JvmName("setPassThrough")
      set(value) {
        _builder.setPassThrough(value)
      }
    public fun clearPassThrough() {
      _builder.clearPassThrough()
    }
    public fun hasPassThrough(): kotlin.Boolean {
      return _builder.hasPassThrough()
    }

    /**
     * Nothing in this Dsl links this flag to gmFix or any other flag. Any combination is stored as
     * assigned.
     */
    public var vagCrashFix: kotlin.Boolean
      @JvmName("getVagCrashFix")
      get() = _builder.getVagCrashFix()
      @JvmName("setVagCrashFix")
      set(value) {
        _builder.setVagCrashFix(value)
      }
    public fun clearVagCrashFix() {
      _builder.clearVagCrashFix()
    }
    public fun hasVagCrashFix(): kotlin.Boolean {
      return _builder.hasVagCrashFix()
    }

    /**
     * The setter passes any 32-bit value through without clamping. For example, dpi = 0 leaves
     * hasDpi() true while the getter also returns 0.
     */
    public var dpi: kotlin.Int
      @JvmName("getDpi")
      get() = _builder.getDpi()
      @JvmName("setDpi")
      set(value) {
        _builder.setDpi(value)
      }
    public fun clearDpi() {
      _builder.clearDpi()
    }
    public fun hasDpi(): kotlin.Boolean {
      return _builder.hasDpi()
    }

    public var removeTap: kotlin.Boolean
      @JvmName("getRemoveTap")
      get() = _builder.getRemoveTap()
      @JvmName("setRemoveTap")
      set(value) {
        _builder.setRemoveTap(value)
      }
    public fun clearRemoveTap() {
      _builder.clearRemoveTap()
    }
    public fun hasRemoveTap(): kotlin.Boolean {
      return _builder.hasRemoveTap()
    }

    /**
     * Clearing resets only this one field. Every other field in the builder keeps its current
     * value.
     */
    public var developerMode: kotlin.Boolean
      @JvmName("getDeveloperMode")
      get() = _builder.getDeveloperMode()
      @JvmName("setDeveloperMode")
      set(value) {
        _builder.setDeveloperMode(value)
      }
    public fun clearDeveloperMode() {
      _builder.clearDeveloperMode()
    }
    public fun hasDeveloperMode(): kotlin.Boolean {
      return _builder.hasDeveloperMode()
    }

    /**
     * Inside a copy block, the getter first reports the value taken from the source message by
     * toBuilder. A block can therefore toggle it relative to the original.
     */
    public var disableMediaSink: kotlin.Boolean
      @JvmName("getDisableMediaSink")
      get() = _builder.getDisableMediaSink()
      @JvmName("setDisableMediaSink")
      set(value) {
        _builder.setDisableMediaSink(value)
      }
    public fun clearDisableMediaSink() {
      _builder.clearDisableMediaSink()
    }
    public fun hasDisableMediaSink(): kotlin.Boolean {
      return _builder.hasDisableMediaSink()
    }

    public var disableAutoConnect: kotlin.Boolean
      @JvmName("getDisableAutoConnect")
      get() = _builder.getDisableAutoConnect()
      @JvmName("setDisableAutoConnect")
      set(value) {
        _builder.setDisableAutoConnect(value)
      }
    public fun clearDisableAutoConnect() {
      _builder.clearDisableAutoConnect()
    }
    public fun hasDisableAutoConnect(): kotlin.Boolean {
      return _builder.hasDisableAutoConnect()
    }

    /**
     * The last assignment in a block wins. For example, force24 = true followed by force24 = false
     * builds a message holding false, with the field still marked present.
     */
    public var force24: kotlin.Boolean
      @JvmName("getForce24")
      get() = _builder.getForce24()
      @JvmName("setForce24")
      set(value) {
        _builder.setForce24(value)
      }
    public fun clearForce24() {
      _builder.clearForce24()
    }
    public fun hasForce24(): kotlin.Boolean {
      return _builder.hasForce24()
    }

    public var autoVideoFocus: kotlin.Boolean
      @JvmName("getAutoVideoFocus")
      get() = _builder.getAutoVideoFocus()
      @JvmName("setAutoVideoFocus")
      set(value) {
        _builder.setAutoVideoFocus(value)
      }
    public fun clearAutoVideoFocus() {
      _builder.clearAutoVideoFocus()
    }
    public fun hasAutoVideoFocus(): kotlin.Boolean {
      return _builder.hasAutoVideoFocus()
    }

    /**
     * The number is stored unchanged with no unit attached here. Only code reading the built
     * Config gives it meaning.
     */
    public var wifiConnectTimeout: kotlin.Int
      @JvmName("getWifiConnectTimeout")
      get() = _builder.getWifiConnectTimeout()
      @JvmName("setWifiConnectTimeout")
      set(value) {
        _builder.setWifiConnectTimeout(value)
      }
    public fun clearWifiConnectTimeout() {
      _builder.clearWifiConnectTimeout()
    }
    public fun hasWifiConnectTimeout(): kotlin.Boolean {
      return _builder.hasWifiConnectTimeout()
    }

    public var wifiClient: kotlin.Boolean
      @JvmName("getWifiClient")
      get() = _builder.getWifiClient()
      @JvmName("setWifiClient")
      set(value) {
        _builder.setWifiClient(value)
      }
    public fun clearWifiClient() {
      _builder.clearWifiClient()
    }
    public fun hasWifiClient(): kotlin.Boolean {
      return _builder.hasWifiClient()
    }

    /**
     * The protobuf string setter rejects null, and the non-null Kotlin type already keeps Kotlin
     * callers from passing one.
     */
    public var wifiClientSsid: kotlin.String
      @JvmName("getWifiClientSsid")
      get() = _builder.getWifiClientSsid()
      @JvmName("setWifiClientSsid")
      set(value) {
        _builder.setWifiClientSsid(value)
      }
    public fun clearWifiClientSsid() {
      _builder.clearWifiClientSsid()
    }
    public fun hasWifiClientSsid(): kotlin.Boolean {
      return _builder.hasWifiClientSsid()
    }

    /**
     * Kept as a plain string with no transformation. It appears as written wherever the built
     * Config is serialized or printed.
     */
    public var wifiClientPass: kotlin.String
      @JvmName("getWifiClientPass")
      get() = _builder.getWifiClientPass()
      @JvmName("setWifiClientPass")
      set(value) {
        _builder.setWifiClientPass(value)
      }
    public fun clearWifiClientPass() {
      _builder.clearWifiClientPass()
    }
    public fun hasWifiClientPass(): kotlin.Boolean {
      return _builder.hasWifiClientPass()
    }

    /**
     * Reads within the same block see earlier writes, because getter and setter share one builder.
     * For example, wifiChannel = 6 followed by a read of wifiChannel gives 6.
     */
    public var wifiChannel: kotlin.Int
      @JvmName("getWifiChannel")
      get() = _builder.getWifiChannel()
      @JvmName("setWifiChannel")
      set(value) {
        _builder.setWifiChannel(value)
      }
    public fun clearWifiChannel() {
      _builder.clearWifiChannel()
    }
    public fun hasWifiChannel(): kotlin.Boolean {
      return _builder.hasWifiChannel()
    }

    public var wifiBandwidth: kotlin.Int
      @JvmName("getWifiBandwidth")
      get() = _builder.getWifiBandwidth()
      @JvmName("setWifiBandwidth")
      set(value) {
        _builder.setWifiBandwidth(value)
      }
    public fun clearWifiBandwidth() {
      _builder.clearWifiBandwidth()
    }
    public fun hasWifiBandwidth(): kotlin.Boolean {
      return _builder.hasWifiBandwidth()
    }

    /**
     * The string is stored byte for byte as assigned, and no other property derives anything from
     * it.
     */
    public var country: kotlin.String
      @JvmName("getCountry")
      get() = _builder.getCountry()
      @JvmName("setCountry")
      set(value) {
        _builder.setCountry(value)
      }
    public fun clearCountry() {
      _builder.clearCountry()
    }
    public fun hasCountry(): kotlin.Boolean {
      return _builder.hasCountry()
    }

    public var preferLastConnected: kotlin.Boolean
      @JvmName("getPreferLastConnected")
      get() = _builder.getPreferLastConnected()
      @JvmName("setPreferLastConnected")
      set(value) {
        _builder.setPreferLastConnected(value)
      }
    public fun clearPreferLastConnected() {
      _builder.clearPreferLastConnected()
    }
    public fun hasPreferLastConnected(): kotlin.Boolean {
      return _builder.hasPreferLastConnected()
    }

    public var disableTtsSink: kotlin.Boolean
      @JvmName("getDisableTtsSink")
      get() = _builder.getDisableTtsSink()
      @JvmName("setDisableTtsSink")
      set(value) {
        _builder.setDisableTtsSink(value)
      }
    public fun clearDisableTtsSink() {
      _builder.clearDisableTtsSink()
    }
    public fun hasDisableTtsSink(): kotlin.Boolean {
      return _builder.hasDisableTtsSink()
    }

    /**
     * JvmName on the accessors fixes the Java-visible names to getDongleMode and setDongleMode.
     */
    public var dongleMode: kotlin.Boolean
      @JvmName("getDongleMode")
      get() = _builder.getDongleMode()
      @JvmName("setDongleMode")
      set(value) {
        _builder.setDongleMode(value)
      }
    public fun clearDongleMode() {
      _builder.clearDongleMode()
    }
    public fun hasDongleMode(): kotlin.Boolean {
      return _builder.hasDongleMode()
    }

    /**
     * clearBootstrapAddress makes hasBootstrapAddress return false, so code reading the built
     * message can treat the address as absent rather than blank.
     */
    public var bootstrapAddress: kotlin.String
      @JvmName("getBootstrapAddress")
      get() = _builder.getBootstrapAddress()
      @JvmName("setBootstrapAddress")
      set(value) {
        _builder.setBootstrapAddress(value)
      }
    public fun clearBootstrapAddress() {
      _builder.clearBootstrapAddress()
    }
    public fun hasBootstrapAddress(): kotlin.Boolean {
      return _builder.hasBootstrapAddress()
    }

    public var waitForHuHfp: kotlin.Boolean
      @JvmName("getWaitForHuHfp")
      get() = _builder.getWaitForHuHfp()
      @JvmName("setWaitForHuHfp")
      set(value) {
        _builder.setWaitForHuHfp(value)
      }
    public fun clearWaitForHuHfp() {
      _builder.clearWaitForHuHfp()
    }
    public fun hasWaitForHuHfp(): kotlin.Boolean {
      return _builder.hasWaitForHuHfp()
    }

    public var waitForHuUsb: kotlin.Boolean
      @JvmName("getWaitForHuUsb")
      get() = _builder.getWaitForHuUsb()
      @JvmName("setWaitForHuUsb")
      set(value) {
        _builder.setWaitForHuUsb(value)
      }
    public fun clearWaitForHuUsb() {
      _builder.clearWaitForHuUsb()
    }
    public fun hasWaitForHuUsb(): kotlin.Boolean {
      return _builder.hasWaitForHuUsb()
    }

    public var gmFix: kotlin.Boolean
      @JvmName("getGmFix")
      get() = _builder.getGmFix()
      @JvmName("setGmFix")
      set(value) {
        _builder.setGmFix(value)
      }
    public fun clearGmFix() {
      _builder.clearGmFix()
    }
    public fun hasGmFix(): kotlin.Boolean {
      return _builder.hasGmFix()
    }

    /**
     * The setter replaces the whole nested CarplayConfig rather than merging into it. When the
     * field is unset, the getter returns the type's default instance, never null.
     */
    public var carplayConfig: BradaNor.CarplayConfig
      @JvmName("getCarplayConfig")
      get() = _builder.getCarplayConfig()
      @JvmName("setCarplayConfig")
      set(value) {
        _builder.setCarplayConfig(value)
      }
    public fun clearCarplayConfig() {
      _builder.clearCarplayConfig()
    }
    public fun hasCarplayConfig(): kotlin.Boolean {
      return _builder.hasCarplayConfig()
    }
    /**
     * Defers to the ConfigOrBuilder extension on the builder, which checks hasCarplayConfig first.
     * An unset field therefore yields null instead of a default instance.
     */
    public val Dsl.carplayConfigOrNull: BradaNor.CarplayConfig?
      get() = _builder.carplayConfigOrNull

    /**
     * Attempts, interval and the two profile settings below are stored independently. No relation
     * between them is checked, so for example zero attempts with a nonzero interval is accepted.
     */
    public var btConnectAttempts: kotlin.Int
      @JvmName("getBtConnectAttempts")
      get() = _builder.getBtConnectAttempts()
      @JvmName("setBtConnectAttempts")
      set(value) {
        _builder.setBtConnectAttempts(value)
      }
    public fun clearBtConnectAttempts() {
      _builder.clearBtConnectAttempts()
    }
    public fun hasBtConnectAttempts(): kotlin.Boolean {
      return _builder.hasBtConnectAttempts()
    }

    public var btConnectInterval: kotlin.Int
      @JvmName("getBtConnectInterval")
      get() = _builder.getBtConnectInterval()
      @JvmName("setBtConnectInterval")
      set(value) {
        _builder.setBtConnectInterval(value)
      }
    public fun clearBtConnectInterval() {
      _builder.clearBtConnectInterval()
    }
    public fun hasBtConnectInterval(): kotlin.Boolean {
      return _builder.hasBtConnectInterval()
    }

    public var btProfileAttempts: kotlin.Int
      @JvmName("getBtProfileAttempts")
      get() = _builder.getBtProfileAttempts()
      @JvmName("setBtProfileAttempts")
      set(value) {
        _builder.setBtProfileAttempts(value)
      }
    public fun clearBtProfileAttempts() {
      _builder.clearBtProfileAttempts()
    }
    public fun hasBtProfileAttempts(): kotlin.Boolean {
      return _builder.hasBtProfileAttempts()
    }

    public var btProfileTimeout: kotlin.Int
      @JvmName("getBtProfileTimeout")
      get() = _builder.getBtProfileTimeout()
      @JvmName("setBtProfileTimeout")
      set(value) {
        _builder.setBtProfileTimeout(value)
      }
    public fun clearBtProfileTimeout() {
      _builder.clearBtProfileTimeout()
    }
    public fun hasBtProfileTimeout(): kotlin.Boolean {
      return _builder.hasBtProfileTimeout()
    }

    /**
     * A negative value such as -1 is kept as-is; the builder does not reject it.
     */
    public var audioMaxUnacked: kotlin.Int
      @JvmName("getAudioMaxUnacked")
      get() = _builder.getAudioMaxUnacked()
      @JvmName("setAudioMaxUnacked")
      set(value) {
        _builder.setAudioMaxUnacked(value)
      }
    public fun clearAudioMaxUnacked() {
      _builder.clearAudioMaxUnacked()
    }
    public fun hasAudioMaxUnacked(): kotlin.Boolean {
      return _builder.hasAudioMaxUnacked()
    }

    /**
     * Reading the getter on a fresh builder returns the default. Test hasStartupDelay before
     * treating the value as configured.
     */
    public var startupDelay: kotlin.Int
      @JvmName("getStartupDelay")
      get() = _builder.getStartupDelay()
      @JvmName("setStartupDelay")
      set(value) {
        _builder.setStartupDelay(value)
      }
    public fun clearStartupDelay() {
      _builder.clearStartupDelay()
    }
    public fun hasStartupDelay(): kotlin.Boolean {
      return _builder.hasStartupDelay()
    }

    /**
     * The flag is stored as given. Nothing here reads a MAC address or touches a USB serial.
     */
    public var appendPhoneMacToUsbSerial: kotlin.Boolean
      @JvmName("getAppendPhoneMacToUsbSerial")
      get() = _builder.getAppendPhoneMacToUsbSerial()
      @JvmName("setAppendPhoneMacToUsbSerial")
      set(value) {
        _builder.setAppendPhoneMacToUsbSerial(value)
      }
    public fun clearAppendPhoneMacToUsbSerial() {
      _builder.clearAppendPhoneMacToUsbSerial()
    }
    public fun hasAppendPhoneMacToUsbSerial(): kotlin.Boolean {
      return _builder.hasAppendPhoneMacToUsbSerial()
    }

    public var logLocation: kotlin.Boolean
      @JvmName("getLogLocation")
      get() = _builder.getLogLocation()
      @JvmName("setLogLocation")
      set(value) {
        _builder.setLogLocation(value)
      }
    public fun clearLogLocation() {
      _builder.clearLogLocation()
    }
    public fun hasLogLocation(): kotlin.Boolean {
      return _builder.hasLogLocation()
    }

    /**
     * To change one nested button setting, a block must build a complete ButtonConfig and assign
     * it, since only whole-message replacement is offered here.
     */
    public var buttonConfig: BradaNor.ButtonConfig
      @JvmName("getButtonConfig")
      get() = _builder.getButtonConfig()
      @JvmName("setButtonConfig")
      set(value) {
        _builder.setButtonConfig(value)
      }
    public fun clearButtonConfig() {
      _builder.clearButtonConfig()
    }
    public fun hasButtonConfig(): kotlin.Boolean {
      return _builder.hasButtonConfig()
    }
    /**
     * Returns null when buttonConfig was never set or has been cleared, using the same
     * hasButtonConfig check as the top-level extension.
     */
    public val Dsl.buttonConfigOrNull: BradaNor.ButtonConfig?
      get() = _builder.buttonConfigOrNull
  }
}
