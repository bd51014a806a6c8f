/*
 * Wire message carrying one optional timeout integer as field 1, plus preserved unknown bytes. It
 * has value-based equals, a cached hashCode and a toString that omits the timeout when it is null.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * 开始扫描请求，指定超时时间
 */
class StartScan(
  timeout: Int?,
  unknownFields: ByteString,
) : Message<StartScan, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  val timeout: Int? = timeout

  /**
   * Always throws; instances are built through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are deprecated and only available in proto2 syntax. Use copy() instead.")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartScan) return false
    if (unknownFields != other.unknownFields) return false
    if (timeout != other.timeout) return false
    return true
  }

  /**
   * Cached in Message's hashCode slot; a result of 0 counts as not yet computed and is
   * recalculated on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (timeout?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A timeout of 30 prints StartScan{timeout=30}, and a null timeout prints StartScan{}.
    if (timeout != null) result += """timeout=$timeout"""
    return result.joinToString(", ", "StartScan{", "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StartScan> = StartScanAdapter(FieldEncoding.LENGTH_DELIMITED, StartScan::class, Syntax.PROTO_3, null)
  }
}
