/*
 * Holds one message with two optional text fields, hash and expiration date, plus any bytes the
 * decoder did not recognise. The companion ADAPTER does all reading and writing. Instances are
 * immutable, and newBuilder always throws.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString
import util.FieldFormatter

public class CertificateInfo(
  @JvmField
  public val hash: String?,
  @JvmField
  public val expirationDate: String?,
  unknownFields: ByteString,
) : Message<CertificateInfo, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CertificateInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (hash != other.hash) return false
    if (expirationDate != other.expirationDate) return false
    return true
  }

  /**
   * The result is cached in the base class field, where 0 means not yet computed, so a hash that
   * really is 0 is worked out again on each call. A null field adds 0 to the total.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + expirationDate.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so an instance with both fields null prints as
   * CertificateInfo{}.
   */
  override fun toString(): String {
    val result = ArrayList<String>()
    if (hash != null) FieldFormatter.addField(hash, "hash=", result)
    if (expirationDate != null) FieldFormatter.addField(expirationDate, "expiration_date=", result)
    return result.joinToString(", ", "CertificateInfo{", "}")
  }

  public companion object {
    /**
     * The adapter is made with a null identity value, so no instance counts as the default.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<CertificateInfo> =
        CertificateInfoAdapter(FieldEncoding.LENGTH_DELIMITED, CertificateInfo::class, Syntax.PROTO_3, null)
  }
}
