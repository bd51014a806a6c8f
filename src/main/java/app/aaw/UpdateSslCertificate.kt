/*
 * Holds one message with a single optional binary field holding a certificate chain, plus any
 * unrecognised bytes. The companion ADAPTER handles encoding and decoding. Instances are
 * immutable, and newBuilder always throws.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

public class UpdateSslCertificate(
  @JvmField
  public val certificateChain: ByteString?,
  unknownFields: ByteString,
) : Message<UpdateSslCertificate, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are not supported")

  /**
   * Equality compares the unknown bytes and then the chain by its contents, so two separate
   * ByteString objects with the same bytes count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdateSslCertificate) return false
    if (unknownFields != other.unknownFields) return false
    if (certificateChain != other.certificateChain) return false
    return true
  }

  /**
   * As in the other messages, 0 marks the cache as empty, and a null chain adds 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + certificateChain.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The chain is printed using the ByteString text form, not through FieldFormatter as the
    // string fields in the other messages are.
    if (certificateChain != null) result += """certificate_chain=$certificateChain"""
    return result.joinToString(", ", "UpdateSslCertificate{", "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdateSslCertificate> =
        UpdateSslCertificateAdapter(FieldEncoding.LENGTH_DELIMITED, UpdateSslCertificate::class, Syntax.PROTO_3, null)
  }
}
