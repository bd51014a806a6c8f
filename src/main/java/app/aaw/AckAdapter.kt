/*
 * Converts Ack to and from protobuf bytes, with the AckStatus enum at tag 1 and the error string
 * at tag 2. Any other tag is stored as an unknown field, so it survives a decode and re-encode.
 * The forward and reverse writers emit the same fields in opposite orders, and encodedSize has to
 * stay in step with both.
 */
package app.aaw

import kotlin.reflect.KClass
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class AckAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: Any?
) : ProtoAdapter<Ack>(fieldEncoding, type, null, syntax, default as Ack?) {
    override fun decode(reader: ProtoReader): Ack {
        var ack: AckStatus? = null
        var errorDesc: String? = null
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            // nextTag returns -1 at the end of the message, and only then is the Ack built. A
            // field that appears twice in the input therefore keeps its last value.
            if (nextTag == -1) {
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return Ack(ack, errorDesc, unknownFields)
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    reader.readUnknownField(nextTag)
                } else {
                    errorDesc = reader.readString()
                }
            } else {
                try {
                    ack = AckStatus.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unrecognized enum values are kept as unknown fields.
                    reader.addUnknownField(nextTag, FieldEncoding.VARINT, e.value.toLong())
                }
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: Ack) {
        AckStatus.ADAPTER.encodeWithTag(writer, 1, value.ack)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorDesc)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: Ack) {
        // The reverse writer fills its buffer from the end. Writing unknown fields first and tag 1
        // last gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields())
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.errorDesc)
        AckStatus.ADAPTER.encodeWithTag(writer, 1, value.ack)
    }

    override fun encodedSize(value: Ack): Int {
        var encodedSize = value.unknownFields().size
        val encodedSizeWithTag = AckStatus.ADAPTER.encodedSizeWithTag(1, value.ack)
        return encodedSize + encodedSizeWithTag + ProtoAdapter.STRING.encodedSizeWithTag(2, value.errorDesc)
    }

    /**
     * Redaction only drops the unknown bytes; ack and errorDesc are kept unchanged.
     */
    override fun redact(value: Ack): Ack = Ack(value.ack, value.errorDesc, ByteString.EMPTY)
}
