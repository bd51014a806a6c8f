/*
 * Serializes ObdState: an ObdStatus enum under tag 1 and a repeated list of ObdValue messages
 * under tag 2. Decoding gathers the values in input order and keeps unknown tags as unknown
 * fields. The state is built only when the reader reports the end of the message.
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

class ItemListAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: Any?
) : ProtoAdapter<ObdState>(fieldEncoding, type, null, syntax, default as ObdState?) {
    override fun decode(reader: ProtoReader): ObdState {
        var status: ObdStatus? = null
        val values = ArrayList<ObdValue>()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                return ObdState(status, values, reader.endMessageAndGetUnknownFields(token))
            } else if (tag != 1) {
                if (tag != 2) {
                    reader.readUnknownField(tag)
                } else {
                    // Every tag-2 record adds one ObdValue, so the list grows with each occurrence
                    // and keeps the input order.
                    values.add(ObdValue.ADAPTER.decode(reader))
                }
            } else {
                try {
                    status = ObdStatus.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                    // Unrecognized enum values are kept as unknown fields.
                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: ObdState) {
        ObdStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
        ObdValue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.values)
        writer.writeBytes(value.unknownFields())
    }

    /**
     * The fields go in the opposite order to the forward encode, because this writer builds from
     * the end. The finished bytes then match the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, value: ObdState) {
        writer.writeBytes(value.unknownFields())
        ObdValue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.values)
        ObdStatus.ADAPTER.encodeWithTag(writer, 1, value.status)
    }

    override fun encodedSize(value: ObdState): Int {
        var encodedSize = value.unknownFields().size
        // Addition makes the order irrelevant here. The sum must still include both fields and the
        // unknown bytes to match what encode writes.
        return encodedSize + ObdValue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.values) + ObdStatus.ADAPTER.encodedSizeWithTag(1, value.status)
    }

    /**
     * Status and values are kept as they are and only the unknown bytes are dropped. The ObdValue
     * entries are not redacted one by one.
     */
    override fun redact(value: ObdState): ObdState = ObdState(value.status, value.values, ByteString.EMPTY)
}
