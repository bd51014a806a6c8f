/*
 * Converts LedConfig to and from protobuf bytes, with brightness as int32 tag 1 and every other
 * tag stored as an unknown field.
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

class LedConfigAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: LedConfig?
) : ProtoAdapter<LedConfig>(fieldEncoding, type, null, syntax, default) {
    override fun decode(reader: ProtoReader): LedConfig {
        var brightness: Int? = null
        val adapter2 = ProtoAdapter.INT32
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // -1 ends the message. If tag 1 repeats, the last brightness read is kept.
            if (tag == -1) {
                return LedConfig(brightness, reader.endMessageAndGetUnknownFields(token))
            }
            if (tag != 1) {
                reader.readUnknownField(tag)
            } else {
                brightness = adapter2.decode(reader)
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: LedConfig) {
        val adapter = ProtoAdapter.INT32
        // As an int32 varint, brightness 100 takes 1 tag byte and 1 value byte. A negative value
        // is sign-extended to 10 value bytes.
        adapter.encodeWithTag(writer, 1, value.brightness)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: LedConfig) {
        // Unknown bytes go first here because the reverse writer builds its output from the end.
        // That places them after tag 1, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        val adapter = ProtoAdapter.INT32
        adapter.encodeWithTag(writer, 1, value.brightness)
    }

    override fun encodedSize(value: LedConfig): Int {
        var encodedSize = value.unknownFields.size
        val adapter = ProtoAdapter.INT32
        return encodedSize + adapter.encodedSizeWithTag(1, value.brightness)
    }

    override fun redact(value: LedConfig): LedConfig = LedConfig(value.brightness, ByteString.EMPTY)
}
