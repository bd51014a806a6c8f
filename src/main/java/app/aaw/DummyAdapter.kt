/*
 * Converts Dummy to and from protobuf bytes, where tag 1 holds level as a double and any other tag
 * is kept as unknown bytes. Under proto3 rules, a level of exactly 0.0 is left out when writing
 * and comes back as 0.0 when reading. Both encode paths emit the same bytes, because the reverse
 * writer builds output back to front.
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

class DummyAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: Dummy?):
    ProtoAdapter<Dummy>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): Dummy {
        // Used as is when tag 1 never appears. If tag 1 appears more than once, the last value
        // wins.
        var level = 0.0
        val token = reader.beginMessage()
        while (true) {
            var tag: Int = reader.nextTag()
            // nextTag returns -1 at the end of the current message.
            if (tag == -1) {
                break
            }
            if (tag == 1) {
                level = ProtoAdapter.DOUBLE.decode(reader).toDouble()
            } else {
                // The skipped field is buffered so that endMessageAndGetUnknownFields can return
                // it with the message.
                reader.readUnknownField(tag)
            }
        }
        return Dummy(
            level = level,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: Dummy) {
        // Boxed equals, so -0.0 still counts as a set value
        if (!value.level.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.level)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The reverse writer fills from the end, so unknown bytes go first here to land after field 1
     * in the output.
     */
    override fun encode(writer: ReverseProtoWriter, value: Dummy) {
        writer.writeBytes(value.unknownFields)
        if (!value.level.equals(0.0)) ProtoAdapter.DOUBLE.encodeWithTag(writer, 1, value.level)
    }

    /**
     * Must equal the bytes either encode writes. For example, level 1.5 costs a 1-byte key plus 8
     * bytes of double, so 9, plus the unknown byte count.
     */
    override fun encodedSize(value: Dummy): Int {
        var size = value.unknownFields.size
        if (!value.level.equals(0.0)) size += ProtoAdapter.DOUBLE.encodedSizeWithTag(1, value.level)
        return size
    }

    /**
     * The redacted copy keeps level and drops the unknown bytes.
     */
    override fun redact(value: Dummy): Dummy = Dummy(value.level, ByteString.EMPTY)
}
