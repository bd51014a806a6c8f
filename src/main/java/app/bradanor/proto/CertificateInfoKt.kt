package app.bradanor.proto

/**
 * Here expirationDate is a String, unlike the Long in Database.Certificate. Moving a value between
 * the two needs an explicit conversion.
 */
public object CertificateInfoKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.BradaNor.CertificateInfo.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.BradaNor.CertificateInfo.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.BradaNor.CertificateInfo = _builder.build()

    /**
     * ```
     * Hash of the certificate
     * ```
     */
    public var hash: kotlin.String
      /**
       * An unset hash reads as an empty string. hasHash() tells unset apart from empty.
       */
      @JvmName("getHash")
      get() = _builder.getHash()
      @JvmName("setHash")
      set(value) {
        _builder.setHash(value)
      }
    /**
     * ```
     * Hash of the certificate
     * ```
     */
    public fun clearHash() {
      _builder.clearHash()
    }
    /**
     * ```
     * Hash of the certificate
     * ```
     *
     * @return Whether the hash field is set.
     */
    public fun hasHash(): kotlin.Boolean {
      return _builder.hasHash()
    }

    /**
     * ```
     * Expiration date of the certificate
     * ```
     */
    public var expirationDate: kotlin.String
      @JvmName("getExpirationDate")
      get() = _builder.getExpirationDate()
      @JvmName("setExpirationDate")
      set(value) {
        _builder.setExpirationDate(value)
      }
    /**
     * ```
     * Expiration date of the certificate
     * ```
     */
    public fun clearExpirationDate() {
      // After clearing, hasExpirationDate() returns false and the getter returns an empty string.
      _builder.clearExpirationDate()
    }
    /**
     * ```
     * Expiration date of the certificate
     * ```
     *
     * @return Whether the expirationDate field is set.
     */
    public fun hasExpirationDate(): kotlin.Boolean {
      return _builder.hasExpirationDate()
    }
  }
}
