/*
 * Converts Device messages to and from protobuf using five fields: address and name as strings
 * under tags 1 and 2, priority under tag 3 via ProtoAdapter.i, and the isSelf and forceConnect
 * flags as BOOL under tags 4 and 5. decode fills nullable locals until the end tag, then builds
 * the Device with the unknown bytes the reader gathered. The two encoders and encodedSize repeat
 * the same tag map.
 */
package app.aaw

import kotlin.reflect.KClass
import n3.ProtoWriter
import x9.FieldEncoding
import x9.ProtoAdapter
import x9.ProtoReader
import x9.ReverseProtoWriter
import x9.Syntax

class MixedFieldAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    identity: Device?
) : ProtoAdapter<Device> (
        fieldEncoding,
        type,
        syntax,
        identity
    ) {

    override fun decode(reader: ProtoReader): Device {
        var address: String? = null
        var name: String? = null
        var priority: Int? = null
        var isSelf: Boolean? = null
        var forceConnect: Boolean? = null

        // The token from beginMessage must be handed back to endMessageAndGetUnknownFields after
        // the loop. Fields absent from the input stay null in the built Device.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            when (tag) {
                -1 -> break
                1 -> address = reader.readString()
                2 -> name = reader.readString()
                3 -> priority = ProtoAdapter.i.decode(reader)
                4 -> isSelf = ProtoAdapter.BOOL.decode(reader)
                5 -> forceConnect = ProtoAdapter.BOOL.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return Device(
            address = address,
            name = name,
            priority = priority,
            isSelf = isSelf,
            forceConnect = forceConnect,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: Device) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.i.encodeWithTag(writer, 3, value.priority)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isSelf)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.forceConnect)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: Device) {
        // Calls run with unknown bytes first, then tag 5 down to tag 1, which is the exact reverse
        // of the forward encoder.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.forceConnect)
        ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.isSelf)
        ProtoAdapter.i.encodeWithTag(writer, 3, value.priority)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address)
    }

    override fun encodedSize(value: Device): Int {
        // This must stay in step with both encoders: same five tags, same adapters.
        return value.unknownFields.size +
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.address) +
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) +
            ProtoAdapter.i.encodedSizeWithTag(3, value.priority) +
            ProtoAdapter.BOOL.encodedSizeWithTag(4, value.isSelf) +
            ProtoAdapter.BOOL.encodedSizeWithTag(5, value.forceConnect)
    }
}
