/*
 * Converts CertificateInfo to and from the protobuf wire format, using tag 1 for hash and tag 2
 * for expiration date. decode, both encode methods and encodedSize must agree on the same tags and
 * field order.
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

public class CertificateInfoAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<CertificateInfo>(fieldEncoding, type, null, syntax, identity as CertificateInfo?) {
  /**
   * A field that is absent from the input stays null. If a tag appears more than once, the last
   * value read wins.
   */
  override fun decode(reader: ProtoReader): CertificateInfo {
    var hash: String? = null
    var expirationDate: String? = null
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      // nextTag returns -1 once the bytes of this message are used up.
      if (tag == -1) break
      when (tag) {
        1 -> hash = ProtoAdapter.STRING.decode(reader)
        2 -> expirationDate = ProtoAdapter.STRING.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Any unrecognised tags read above are handed back here, so they survive a round trip through
    // encode.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return CertificateInfo(
      hash = hash,
      expirationDate = expirationDate,
      unknownFields = unknownFields
    )
  }

  override fun encode(writer: ProtoWriter, `value`: CertificateInfo) {
    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expirationDate)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer fills its buffer from the end, so the calls run backwards here. The output
   * still comes out as tag 1, then tag 2, then the unknown bytes.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: CertificateInfo) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expirationDate)
    ProtoAdapter.STRING.encodeWithTag(writer, 1, value.hash)
  }

  /**
   * The sum must equal what encode writes. For example, a hash of "ab" costs 1 key byte, 1 length
   * byte and 2 data bytes, which is 4 bytes, and a null field costs nothing.
   */
  override fun encodedSize(`value`: CertificateInfo): Int {
    var size = 0
    size += value.unknownFields.size
    size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.hash)
    size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.expirationDate)
    return size
  }

  /**
   * Redaction keeps both fields and drops only the unknown bytes.
   */
  override fun redact(value: CertificateInfo): CertificateInfo = CertificateInfo(value.hash, value.expirationDate, ByteString.EMPTY)
}
