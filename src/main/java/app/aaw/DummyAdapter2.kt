/*
 * Converts Dummy2 to and from protobuf bytes, with level as double field 1 and every other tag
 * carried through as unknown bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class DummyAdapter2(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: Dummy2?,
) : ProtoAdapter<Dummy2>(fieldEncoding, type, null, syntax, identity) {
  override fun encodedSize(`value`: Dummy2): Int {
    var size = `value`.unknownFields.size
    // Exactly 0.0 is the proto3 default and is left out, so only unknownFields count. Any other
    // value adds one key byte plus eight fixed bytes, so 12.5 adds 9. Double.equals tells -0.0
    // apart from 0.0, so -0.0 is written.
    if (!`value`.level.equals(0.0)) size += DOUBLE.encodedSizeWithTag(1, `value`.level)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: Dummy2) {
    if (!`value`.level.equals(0.0)) DOUBLE.encodeWithTag(writer, 1, `value`.level)
    writer.writeBytes(`value`.unknownFields)
  }

  /**
   * The reverse writer fills its buffer back to front, so the unknown bytes are written first and
   * end up after field 1 in the output.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: Dummy2) {
    writer.writeBytes(`value`.unknownFields)
    if (!`value`.level.equals(0.0)) DOUBLE.encodeWithTag(writer, 1, `value`.level)
  }

  override fun decode(reader: ProtoReader): Dummy2 {
    // Starts at the default, so input without field 1 decodes to level 0.0.
    var level = 0.0
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> level = DOUBLE.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return Dummy2(
      level = level,
      unknownFields = unknownFields,
    )
  }

  override fun redact(`value`: Dummy2): Dummy2 = Dummy2(
    level = `value`.level,
    unknownFields = okio.ByteString.EMPTY
  )
}
