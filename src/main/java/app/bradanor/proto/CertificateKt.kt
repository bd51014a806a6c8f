/*
 * Builder-style wrapper around Database.Certificate.Builder with three single fields: a string
 * hash, a Long expirationDate and a ByteString data. Each property reads and writes the wrapped
 * builder directly, and each clear call resets its field in that builder.
 */
package app.bradanor.proto

/**
 * ```
 * Representation of a certificate
 * ```
 */
public object CertificateKt {
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: app.bradanor.proto.Database.Certificate.Builder
  ) {
    public companion object {
      @kotlin.jvm.JvmSynthetic
      @kotlin.PublishedApi
      internal fun _create(builder: app.bradanor.proto.Database.Certificate.Builder): Dsl = Dsl(builder)
    }

    @kotlin.jvm.JvmSynthetic
    @kotlin.PublishedApi
    internal fun _build(): app.bradanor.proto.Database.Certificate = _builder.build()

    /**
     * ```
     * Hash value of the certificate
     * ```
     */
    public var hash: kotlin.String
      @JvmName("getHash")
      get() = _builder.getHash()
      @JvmName("setHash")
      set(value) {
        _builder.setHash(value)
      }
    /**
     * ```
     * Hash value of the certificate
     * ```
     */
    public fun clearHash() {
      // This Dsl has no has-check. After clearHash, a reader sees the field's default value and
      // cannot tell it apart from a hash that was never set.
      _builder.clearHash()
    }

    /**
     * ```
     * Expiration date of certificate
     * ```
     */
    public var expirationDate: kotlin.Long
      /**
       * Unlike the string expirationDate in CertificateInfoKt, this one is a Long, and this code
       * does not fix its unit.
       */
      @JvmName("getExpirationDate")
      get() = _builder.getExpirationDate()
      @JvmName("setExpirationDate")
      set(value) {
        _builder.setExpirationDate(value)
      }
    /**
     * ```
     * Expiration date of certificate
     * ```
     */
    public fun clearExpirationDate() {
      _builder.clearExpirationDate()
    }

    /**
     * ```
     * Certificate data
     * ```
     */
    public var data: com.google.protobuf.ByteString
      @JvmName("getData")
      get() = _builder.getData()
      @JvmName("setData")
      set(value) {
        _builder.setData(value)
      }
    /**
     * ```
     * Certificate data
     * ```
     */
    public fun clearData() {
      _builder.clearData()
    }
  }
}
