/*
 * Holds one message with an optional address string and an optional integer priority, plus the raw
 * bytes of fields the decoder did not recognise. Encoding and decoding go through the companion
 * ADAPTER, and instances cannot be rebuilt because newBuilder throws.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString
import util.FieldFormatter

public class UpdatePhone(
  @JvmField
  public val address: String?,
  @JvmField
  public val priority: Int?,
  unknownFields: ByteString,
) : Message<UpdatePhone, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are not supported")

  /**
   * A null priority and a priority of 0 are treated as different values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UpdatePhone) return false
    if (unknownFields != other.unknownFields) return false
    if (address != other.address) return false
    if (priority != other.priority) return false
    return true
  }

  /**
   * A result of 0 is treated as not yet cached, so it is recomputed on each call. Null fields add
   * 0.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + address.hashCode()
      result = result * 37 + priority.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    if (address != null) FieldFormatter.addField(address, "address=", result)
    // The priority is printed directly, while the address goes through FieldFormatter.
    if (priority != null) result += """priority=$priority"""
    return result.joinToString(", ", "UpdatePhone{", "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UpdatePhone> =
        UpdatePhoneAdapter(FieldEncoding.LENGTH_DELIMITED, UpdatePhone::class, Syntax.PROTO_3, null)
  }
}
