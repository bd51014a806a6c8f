/*
 * Serializes Obd2 by copying its unknown bytes straight through, since the message declares no
 * fields of its own.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ObdAdapter2(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: Obd2?,
) : ProtoAdapter<Obd2>(fieldEncoding, type, null, syntax, identity) {
  override fun encodedSize(`value`: Obd2): Int {
    var size = `value`.unknownFields.size
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: Obd2) {
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: Obd2) {
    writer.writeBytes(`value`.unknownFields)
  }

  override fun decode(reader: ProtoReader): Obd2 {
    // Every tag falls to the else branch, so all input fields are kept in unknownFields and
    // reappear unchanged on encode.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        else -> reader.readUnknownField(tag)
      }
    }
    return Obd2(
      unknownFields = unknownFields,
    )
  }

  /**
   * Redaction drops every byte, so the result is always an empty message.
   */
  override fun redact(`value`: Obd2): Obd2 = Obd2(
    unknownFields = okio.ByteString.EMPTY
  )
}
