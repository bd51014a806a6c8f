/*
 * Converts DeletePhone to and from protobuf bytes, with address as string field 1 and every other
 * tag carried through unknownFields. encodedSize must match what either encode writes, so a new
 * field has to be added to both encoders, encodedSize and decode together.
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

class DeletePhoneAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: DeletePhone?
) : ProtoAdapter<DeletePhone>(fieldEncoding, type, null, syntax, identity) {
  override fun encodedSize(value: DeletePhone): Int {
      var size = value.unknownFields.size
      size += STRING.encodedSizeWithTag(1, value.address)
      return size
  }

  override fun encode(writer: ProtoWriter, value: DeletePhone) {
      STRING.encodeWithTag(writer, 1, value.address)
      writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so the unknown bytes are written first here
   * to land after field 1, which gives the same output as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: DeletePhone) {
      writer.writeBytes(value.unknownFields)
      STRING.encodeWithTag(writer, 1, value.address)
  }

  override fun decode(reader: ProtoReader): DeletePhone {
      var address: String? = null
      val unknownFields = reader.forEachTag { tag ->
          when (tag) {
              // A repeated tag 1 overwrites the earlier value, so the last address in the input
              // wins.
              1 -> address = STRING.decode(reader)
              else -> reader.readUnknownField(tag)
          }
      }
      return DeletePhone(unknownFields, address)
  }

  /**
   * Redaction discards only the unknown bytes; address is copied unchanged.
   */
  override fun redact(value: DeletePhone): DeletePhone = DeletePhone(ByteString.EMPTY, value.address)
}
