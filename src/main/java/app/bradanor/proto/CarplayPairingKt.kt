package app.bradanor.proto

/**
 * DSL over the CarplayPairing builder. Each property writes straight into the wrapped builder, so
 * the last value set before the build is the one kept.
 */
public object CarplayPairingKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.CarplayPairing.Builder
  ) {
    public companion object {
      /**
       * _create and _build are internal but published, so the inline carplayPairing() and copy()
       * can call them from any module.
       */
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.CarplayPairing.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.CarplayPairing = _builder.build()

    /**
     * ```
     * The bradanor remote device ID.
     * ```
     */
    public var remoteDeviceId: kotlin.String
      /**
       * An unset field reads as an empty string. Use hasRemoteDeviceId() to tell unset apart from
       * an explicitly empty ID.
       */
      @JvmName("getRemoteDeviceId")
      get() = _builder.getRemoteDeviceId()
      @JvmName("setRemoteDeviceId")
      set(value) {
        _builder.setRemoteDeviceId(value)
      }
    /**
     * ```
     * The bradanor remote device ID.
     * ```
     */
    public fun clearRemoteDeviceId() {
      _builder.clearRemoteDeviceId()
    }
    /**
     * ```
     * The bradanor remote device ID.
     * ```
     *
     * @return Whether the remoteDeviceId field is set.
     */
    public fun hasRemoteDeviceId(): kotlin.Boolean {
      return _builder.hasRemoteDeviceId()
    }

    /**
     * ```
     * The bradanor device private key.
     * ```
     */
    public var localPrivateKey: com.google.protobuf.ByteString
      /**
       * An unset key reads back as an empty ByteString, not null. Check hasLocalPrivateKey()
       * before relying on the bytes.
       */
      @JvmName("getLocalPrivateKey")
      get() = _builder.getLocalPrivateKey()
      @JvmName("setLocalPrivateKey")
      set(value) {
        _builder.setLocalPrivateKey(value)
      }
    /**
     * ```
     * The bradanor device private key.
     * ```
     */
    public fun clearLocalPrivateKey() {
      // Clearing also drops presence, so hasLocalPrivateKey() returns false afterwards.
      _builder.clearLocalPrivateKey()
    }
    /**
     * ```
     * The bradanor device private key.
     * ```
     *
     * @return Whether the localPrivateKey field is set.
     */
    public fun hasLocalPrivateKey(): kotlin.Boolean {
      return _builder.hasLocalPrivateKey()
    }

    /**
     * ```
     * The remote device public key.
     * ```
     */
    public var remotePublicKey: com.google.protobuf.ByteString
      @JvmName("getRemotePublicKey")
      get() = _builder.getRemotePublicKey()
      @JvmName("setRemotePublicKey")
      set(value) {
        _builder.setRemotePublicKey(value)
      }
    /**
     * ```
     * The remote device public key.
     * ```
     */
    public fun clearRemotePublicKey() {
      _builder.clearRemotePublicKey()
    }
    /**
     * ```
     * The remote device public key.
     * ```
     *
     * @return Whether the remotePublicKey field is set.
     */
    public fun hasRemotePublicKey(): kotlin.Boolean {
      return _builder.hasRemotePublicKey()
    }
  }
}
