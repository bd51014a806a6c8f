/*
 * Converts ObdValue messages to and from protobuf: tag 1 is the ObdValueType enum, and tags 2 to 4
 * are the current, minimum and maximum doubles. decode collects nullable locals until the end tag
 * and turns an enum number with no matching constant into an unknown field. It then builds the
 * ObdValue with the reader's unknown bytes. The two encoders and encodedSize repeat the same tag
 * map in forward, reverse and summed form.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.EnumConstantNotFoundException
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class ObdValueAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: ObdValue?
) : ProtoAdapter<ObdValue> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): ObdValue {
        var type: ObdValueType? = null
        var currentValue: Double? = null
        var minValue: Double? = null
        var maxValue: Double? = null

        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                // Unrecognised enum values are kept as unknown fields.
                1 -> try { type = ObdValueType.ADAPTER.decode(reader) } catch (e: EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                2 -> currentValue = ProtoAdapter.DOUBLE.decode(reader)
                3 -> minValue = ProtoAdapter.DOUBLE.decode(reader)
                4 -> maxValue = ProtoAdapter.DOUBLE.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ObdValue(
            type = type,
            currentValue = currentValue,
            minValue = minValue,
            maxValue = maxValue,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: ObdValue) {
        ObdValueType.ADAPTER.encodeWithTag(writer, 1, value.type)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.currentValue)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.minValue)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.maxValue)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ObdValue) {
        // The order is the reverse of the forward encoder: unknown bytes, then tags 4, 3, 2 and 1.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.maxValue)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 3, value.minValue)
        ProtoAdapter.DOUBLE.encodeWithTag(writer, 2, value.currentValue)
        ObdValueType.ADAPTER.encodeWithTag(writer, 1, value.type)
    }

    override fun encodedSize(value: ObdValue): Int {
        // Any term changed here must also change in both encoders.
        return value.unknownFields.size +
            ObdValueType.ADAPTER.encodedSizeWithTag(1, value.type) +
            ProtoAdapter.DOUBLE.encodedSizeWithTag(2, value.currentValue) +
            ProtoAdapter.DOUBLE.encodedSizeWithTag(3, value.minValue) +
            ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.maxValue)
    }
}
