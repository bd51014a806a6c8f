/*
 * Defines an immutable protobuf message that holds three optional strings, ssid, bssid and
 * ip_addr, and keeps unrecognised wire bytes in unknownFields. The companion ADAPTER does the
 * encoding and decoding, while equals, hashCode and toString work on the three strings and the
 * unknown bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * unknownFields is the last constructor parameter here, so positional callers such as the
 * adapter's decode and redact pass it after the three strings.
 */
class WifiState(
  val ssid: String? = null,
  val bssid: String? = null,
  val ip_addr: String? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<WifiState, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is WifiState) return false
      if (unknownFields != other.unknownFields) return false
      if (ssid != other.ssid) return false
      if (bssid != other.bssid) return false
      if (ip_addr != other.ip_addr) return false
      return true
  }

  // Cached in the message's hash field; 0 means not yet computed.
  override fun hashCode(): Int {
      // Reads the cached value; a message whose computed hash is exactly 0 is rehashed on every
      // call.
      var result = super.hashCode
      if (result == 0) {
          result = unknownFields.hashCode()
          // Each step multiplies by 37 and adds the next field's hash, with null counting as 0, so
          // swapping the ssid and bssid values generally changes the result.
          result = result * 37 + (ssid?.hashCode() ?: 0)
          result = result * 37 + (bssid?.hashCode() ?: 0)
          result = result * 37 + (ip_addr?.hashCode() ?: 0)
          super.hashCode = result
      }
      return result
  }

  override fun toString(): String {
      val result = mutableListOf<String>()
      // Null fields are skipped, so with only ip_addr set the output has the form
      // WifiState{ip_addr=...}.
      if (ssid != null) result += """ssid=${sanitize(ssid!!)}"""
      if (bssid != null) result += """bssid=${sanitize(bssid!!)}"""
      if (ip_addr != null) result += """ip_addr=${sanitize(ip_addr!!)}"""
      return result.joinToString(prefix = "WifiState{", separator = ", ", postfix = "}")
  }

  companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<WifiState> =
          WifiStateAdapter(FieldEncoding.LENGTH_DELIMITED, WifiState::class, Syntax.PROTO_3, null)
  }
}
