/*
 * Holds a certificate's hash text, expiration value and raw data as an immutable message that
 * CertificateAdapter encodes. Defaults are an empty string, 0L and i_2.d. equals, hashCode and
 * toString cover those three fields together with a(). Unlike CarSettings, it has no copy method.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

/**
 * A certificate with its hash, expiration date and raw data.
 */
class  Certificate(
  @JvmField
  val hash: String = "",

  @JvmField
  val expiration_date: Long = 0L,

  @JvmField
  val data_: i_2 = i_2.d,

  unknownFields: i_2 = i_2.d
) : j_2(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Certificate) return false
    if (a() != other.a()) return false
    if (hash != other.hash) return false
    // expiration_date is compared as a plain Long, with no unit or range check.
    if (expiration_date != other.expiration_date) return false
    if (data_ != other.data_) return false
    return true
  }

  override fun hashCode(): Int {
    var result = c
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + expiration_date.hashCode()
      result = result * 37 + data_.hashCode()
      c = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """hash=$hash"""
    result += """expiration_date=$expiration_date"""
    result += """data_=$data_"""
    return result.joinToString(prefix = "Certificate{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: m_2 = CertificateAdapter(
      fieldEncoding = f_2.LENGTH_DELIMITED,
      type = Certificate::class,
      syntax = s_2.PROTO_3,
      identityValue = null
    
    )
  }
}
