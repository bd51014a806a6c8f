package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Converts UpdateSslCertificate to and from the protobuf wire format, with the certificate chain
 * as bytes at tag 1. Unlike the other two adapters, this one takes its identity already typed, so
 * it does no cast.
 */
public class UpdateSslCertificateAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>?,
  syntax: Syntax,
  identity: UpdateSslCertificate?,
) : ProtoAdapter<UpdateSslCertificate>(fieldEncoding, type, null, syntax, identity) {
  /**
   * The chain stays null if tag 1 is absent. If tag 1 appears more than once, the last value
   * replaces the earlier ones.
   */
  override fun decode(reader: ProtoReader): UpdateSslCertificate {
    var certificateChain: ByteString? = null
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        1 -> certificateChain = ProtoAdapter.BYTES.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Unknown tags read in the loop are returned here and kept on the message.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return UpdateSslCertificate(
      certificateChain = certificateChain,
      unknownFields = unknownFields
    )
  }

  override fun encode(writer: ProtoWriter, `value`: UpdateSslCertificate) {
    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.certificateChain)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Calls run in reverse because this writer prepends, which keeps tag 1 ahead of the unknown
   * bytes in the final output.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: UpdateSslCertificate) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.certificateChain)
  }

  /**
   * For example, a 300-byte chain costs 1 key byte, a 2-byte length varint because 300 is at least
   * 128, and 300 data bytes, which totals 303. This must agree with encode.
   */
  override fun encodedSize(`value`: UpdateSslCertificate): Int {
    var size = 0
    size += value.unknownFields.size
    size +=
        ProtoAdapter.BYTES.encodedSizeWithTag(1, value.certificateChain)
    return size
  }

  /**
   * Redaction keeps the certificate chain itself and removes only the unknown bytes.
   */
  override fun redact(value: UpdateSslCertificate): UpdateSslCertificate = UpdateSslCertificate(value.certificateChain, ByteString.EMPTY)
}
