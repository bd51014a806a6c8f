/*
 * Reads and writes UpdatePhone in the protobuf wire format, with address at tag 1 as a string and
 * priority at tag 2 as an int32. Every method here must use the same tag numbers.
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

public class UpdatePhoneAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<UpdatePhone>(fieldEncoding, type, null, syntax, identity as UpdatePhone?) {
  /**
   * Both fields start as null and stay null if their tags never appear. A repeated tag keeps the
   * last value read.
   */
  override fun decode(reader: ProtoReader): UpdatePhone {
    var address: String? = null
    var priority: Int? = null
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> address = ProtoAdapter.STRING.decode(reader)
        2 -> priority = ProtoAdapter.INT32.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Tags not matched above are collected here and placed in the result, so encode can write them
    // out again.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return UpdatePhone(
      address = address,
      priority = priority,
      unknownFields = unknownFields
    )
  }

  override fun encode(writer: ProtoWriter, `value`: UpdatePhone) {
    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address)
    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priority)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer builds its output from the back. Writing the unknown bytes first and tag 1
   * last gives the same byte order as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: UpdatePhone) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.INT32.encodeWithTag(writer, 2, value.priority)
    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address)
  }

  /**
   * This must match encode byte for byte. A priority of 5 takes 1 key byte and 1 value byte, which
   * is 2 bytes, while a priority of -1 is sign-extended to a 10-byte varint, which makes 11 bytes.
   */
  override fun encodedSize(`value`: UpdatePhone): Int {
    var size = 0
    size += value.unknownFields.size
    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.address)
    size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.priority)
    return size
  }

  /**
   * Redaction keeps the address and the priority and removes only the unknown bytes.
   */
  override fun redact(value: UpdatePhone): UpdatePhone = UpdatePhone(value.address, value.priority, ByteString.EMPTY)
}
