/*
 * Holds one bug report's id, device id, file name and uploaded and sent flags as an immutable
 * message. Its companion ADAPTER, a BugReportAdapter, encodes and decodes it. Every constructor
 * argument is required, and equals, hashCode and toString all cover the same five fields.
 */
package app.device

import Re.i_2
import x9.f_2
import x9.j_2
import x9.m_2
import x9.s_2

/**
 * Metadata for a bug report.
 */
class BugReport(
  @JvmField
  val id: String,

  @JvmField
  val device_id: String,

  @JvmField
  val file_name: String,

  @JvmField
  val uploaded: Boolean,

  @JvmField
  val sent: Boolean,

  unknownFields: i_2
) : j_2(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BugReport) return false
    // Reports with equal fields but unequal a() values are not equal. This matches hashCode, which
    // starts from a().hashCode().
    if (a() != other.a()) return false
    if (id != other.id) return false
    if (device_id != other.device_id) return false
    if (file_name != other.file_name) return false
    if (uploaded != other.uploaded) return false
    if (sent != other.sent) return false
    return true
  }

  override fun hashCode(): Int {
    // Once computed, the hash is kept in c and reused. A hash that works out to 0 is computed
    // again on each call.
    var result = c
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + device_id.hashCode()
      result = result * 37 + file_name.hashCode()
      result = result * 37 + uploaded.hashCode()
      result = result * 37 + sent.hashCode()
      c = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """device_id=$device_id"""
    result += """file_name=$file_name"""
    result += """uploaded=$uploaded"""
    result += """sent=$sent"""
    return result.joinToString(prefix = "BugReport{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: m_2 = BugReportAdapter(
      fieldEncoding = f_2.LENGTH_DELIMITED,
      type = BugReport::class,
      syntax = s_2.PROTO_3,
      identityValue = null
    
    )
  }
}
