/*
 * Converts SelectPhone messages to and from protobuf with one string field, macAddress, under tag
 * 1. All other tags are kept as unknown bytes in unknownFields and written out by both encoders.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class SingleStringAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: SelectPhone?
) : ProtoAdapter<SelectPhone> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): SelectPhone {
        var macAddress: String? = null
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // If tag 1 repeats, the last string wins; with no tag 1, macAddress stays null.
            when (tag) {
                -1 -> break
                1 -> macAddress = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return SelectPhone(
            macAddress = macAddress,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: SelectPhone) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.macAddress)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: SelectPhone) {
        // Here the unknown bytes are written before the string, the reverse of the forward
        // encoder's call order.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.macAddress)
    }

    override fun encodedSize(value: SelectPhone): Int {
        // The size is the unknown byte count plus whatever STRING reports for tag 1.
        return value.unknownFields.size +
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.macAddress)
    }
}
