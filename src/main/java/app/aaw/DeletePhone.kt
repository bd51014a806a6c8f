/*
 * Defines an immutable protobuf message with one optional string field, address, and keeps any
 * unrecognised wire bytes in unknownFields. The companion ADAPTER does the serialization, while
 * equals, hashCode and toString compare, hash and print only address and those unknown bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DeletePhone(
  unknownFields: ByteString = ByteString.EMPTY,
  public val address: String? = null
) : Message<DeletePhone, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder: newBuilder always throws AssertionError, so instances come from the
   * constructor or from the adapter's decode.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is DeletePhone) return false
      // Unknown bytes count toward equality, so two messages with the same address but different
      // unrecognised fields are not equal.
      if (unknownFields != other.unknownFields) return false
      if (address != other.address) return false
      return true
  }

  // Cached in the message's hash field; 0 means not yet computed.
  override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + (address?.hashCode() ?: 0)
          super.hashCode = result
      }
      return result
  }

  override fun toString(): String {
      val result = mutableListOf<String>()
      // A null address is left out, so an empty message prints as DeletePhone{}.
      if (address != null) result += """address=${sanitize(address)}"""
      return result.joinToString(prefix = "DeletePhone{", separator = ", ", postfix = "}")
  }

  companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<DeletePhone> =
          DeletePhoneAdapter(FieldEncoding.LENGTH_DELIMITED, DeletePhone::class, Syntax.PROTO_3, null)
  }
}
