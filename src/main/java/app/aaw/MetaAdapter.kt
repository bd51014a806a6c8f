/*
 * Reads and writes Meta as protobuf, with uuid, hash and name as string fields 1 to 3 and
 * unrecognised fields kept as raw bytes. Redact here changes nothing except dropping those bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MetaAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: Meta?,
) : ProtoAdapter<Meta>(fieldEncoding, type, null, syntax, identity) {
  override fun encodedSize(`value`: Meta): Int {
    var size = `value`.unknownFields.size
    // Wire counts 0 for a null value, so absent strings cost nothing. A non-null empty string is
    // still counted as a tag plus a zero length, which is 2 bytes.
    size += STRING.encodedSizeWithTag(1, `value`.uuid)
    size += STRING.encodedSizeWithTag(2, `value`.hash)
    size += STRING.encodedSizeWithTag(3, `value`.name)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: Meta) {
    STRING.encodeWithTag(writer, 1, `value`.uuid)
    STRING.encodeWithTag(writer, 2, `value`.hash)
    STRING.encodeWithTag(writer, 3, `value`.name)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * The reverse writer prepends, so tags are written in reverse order. The finished output then
   * reads tags 1, 2, 3 followed by the unknown bytes, the same as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: Meta) {
    writer.writeBytes(`value`.unknownFields)
    STRING.encodeWithTag(writer, 3, `value`.name)
    STRING.encodeWithTag(writer, 2, `value`.hash)
    STRING.encodeWithTag(writer, 1, `value`.uuid)
  }

  override fun decode(reader: ProtoReader): Meta {
    var uuid: String? = null
    var hash: String? = null
    var name: String? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> uuid = STRING.decode(reader)
        2 -> hash = STRING.decode(reader)
        // A repeated tag overwrites the earlier value, so the last occurrence wins.
        3 -> name = STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return Meta(
      uuid = uuid,
      hash = hash,
      name = name,
      unknownFields = unknownFields,
    )
  }

  override fun redact(`value`: Meta): Meta = Meta(
    uuid = `value`.uuid,
    hash = `value`.hash,
    name = `value`.name,
    unknownFields = okio.ByteString.EMPTY
  )
}
