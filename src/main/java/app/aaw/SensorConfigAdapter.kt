/*
 * Encodes and decodes AawResource messages. Each pairs a PageDefaults enum type, a nested Meta, a
 * byte payload and an encrypted flag in tags 1 to 4, and each field goes to its own Wire adapter.
 * Nested Meta values pass through Meta.ADAPTER both ways, and unrecognised tags survive a round
 * trip as unknown bytes.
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

class SensorConfigAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: AawResource?,
) : ProtoAdapter<AawResource>(fieldEncoding, type, null, syntax, identity) {
  override fun encodedSize(`value`: AawResource): Int {
    var size = `value`.unknownFields.size
    // Each term is 0 for a null field. No default is skipped, so a resource with only encrypted
    // set to false still costs two bytes: one key byte for tag 4 and one for the varint 0.
    size += PageDefaults.ADAPTER.encodedSizeWithTag(1, `value`.type)
    size += Meta.ADAPTER.encodedSizeWithTag(2, `value`.meta)
    size += BYTES.encodedSizeWithTag(3, `value`.data)
    size += BOOL.encodedSizeWithTag(4, `value`.encrypted)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: AawResource) {
    PageDefaults.ADAPTER.encodeWithTag(writer, 1, `value`.type)
    Meta.ADAPTER.encodeWithTag(writer, 2, `value`.meta)
    BYTES.encodeWithTag(writer, 3, `value`.data)
    BOOL.encodeWithTag(writer, 4, `value`.encrypted)
    writer.writeBytes(`value`.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: AawResource) {
    writer.writeBytes(`value`.unknownFields)
    BOOL.encodeWithTag(writer, 4, `value`.encrypted)
    BYTES.encodeWithTag(writer, 3, `value`.data)
    Meta.ADAPTER.encodeWithTag(writer, 2, `value`.meta)
    PageDefaults.ADAPTER.encodeWithTag(writer, 1, `value`.type)
  }

  override fun decode(reader: ProtoReader): AawResource {
    var type: PageDefaults? = null
    var meta: Meta? = null
    // All fields start null, so a tag missing from the input stays null rather than taking a
    // proto3 default.
    var `data`: ByteString? = null
    var encrypted: Boolean? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> try {
          type = PageDefaults.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          // Unrecognised enum values are kept as unknown varint fields.
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }

        2 -> meta = Meta.ADAPTER.decode(reader)
        3 -> `data` = BYTES.decode(reader)
        4 -> encrypted = BOOL.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return AawResource(
      type = type,
      meta = meta,
      data = `data`,
      encrypted = encrypted,
      unknownFields = unknownFields,
    )
  }

  /**
   * Keeps type, data and encrypted as they are and redacts the nested Meta, which clears only
   * Meta's unknown bytes. It also empties this message's unknown bytes.
   */
  override fun redact(`value`: AawResource): AawResource = `value`.copy(
    meta = `value`.meta?.let(Meta.ADAPTER::redact),
    unknownFields = okio.ByteString.EMPTY
  )
}
