/*
 * Converts WifiState to and from protobuf bytes, with ssid, bssid and ip_addr as string fields 1,
 * 2 and 3 and every other tag kept as unknown bytes. encodedSize, both encode methods and decode
 * share that numbering, so changing a field means updating all four; redact returns a copy with
 * the unknown bytes removed.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class WifiStateAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: WifiState?
) : ProtoAdapter<WifiState>(fieldEncoding, type, null, syntax, identity) {
  /**
   * Null strings add no bytes, so an all-null message with no unknown bytes has size 0.
   */
  override fun encodedSize(value: WifiState): Int {
      var size = value.unknownFields.size
      size += STRING.encodedSizeWithTag(1, value.ssid)
      size += STRING.encodedSizeWithTag(2, value.bssid)
      size += STRING.encodedSizeWithTag(3, value.ip_addr)
      return size
  }

  override fun encode(writer: ProtoWriter, value: WifiState) {
      STRING.encodeWithTag(writer, 1, value.ssid)
      STRING.encodeWithTag(writer, 2, value.bssid)
      STRING.encodeWithTag(writer, 3, value.ip_addr)
      // Unknown bytes are appended after the known fields, so a decode-then-encode round trip
      // keeps them.
      writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: WifiState) {
      // The reverse writer builds its output back to front, so writing the unknown bytes first and
      // then fields 3, 2 and 1 puts field 1 first in the final bytes, matching the forward encode.
      writer.writeBytes(value.unknownFields)
      STRING.encodeWithTag(writer, 3, value.ip_addr)
      STRING.encodeWithTag(writer, 2, value.bssid)
      STRING.encodeWithTag(writer, 1, value.ssid)
  }

  override fun decode(reader: ProtoReader): WifiState {
      var ssid: String? = null
      var bssid: String? = null
      var ip_addr: String? = null
      // Duplicate tags overwrite, so the last value for each field wins; forEachTag returns the
      // bytes that readUnknownField collected.
      val unknownFields = reader.forEachTag { tag ->
          when (tag) {
              1 -> ssid = STRING.decode(reader)
              2 -> bssid = STRING.decode(reader)
              3 -> ip_addr = STRING.decode(reader)
              else -> reader.readUnknownField(tag)
          }
      }
      // Arguments follow the constructor order, with unknownFields last.
      return WifiState(ssid, bssid, ip_addr, unknownFields)
  }

  override fun redact(value: WifiState): WifiState = WifiState(value.ssid, value.bssid, value.ip_addr, ByteString.EMPTY)
}
