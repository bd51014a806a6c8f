/*
 * Converts Obd to and from protobuf bytes by treating every tag as unknown and writing those bytes
 * back unchanged.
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

class ObdAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Obd?):
    ProtoAdapter<Obd>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): Obd {
        val token = reader.beginMessage()
        while (true) {
            var tag: Int = reader.nextTag()
            if (tag == -1) {
                break
            }
            // With no known tags, every field goes to the unknown buffer.
            reader.readUnknownField(tag)
        }
        return Obd(unknownFields = reader.endMessageAndGetUnknownFields(token))
    }

    override fun encode(writer: ProtoWriter, value: Obd) {
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: Obd) {
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The size is the unknown byte count, the only thing written.
     */
    override fun encodedSize(value: Obd): Int {
        return value.unknownFields.size
    }

    /**
     * Redaction keeps nothing, giving an Obd with no bytes.
     */
    override fun redact(value: Obd): Obd = Obd(ByteString.EMPTY)
}
