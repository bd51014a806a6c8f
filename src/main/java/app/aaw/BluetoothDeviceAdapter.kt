/*
 * Reads and writes BluetoothDevice2 on the protobuf wire, with the MAC address as string tag 1 and
 * the name as string tag 2. Other tags are kept as unknown fields. The object is created only once
 * the reader reports the end of the message.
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

class BluetoothDeviceAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: BluetoothDevice2?
) : ProtoAdapter<BluetoothDevice2>(fieldEncoding, type, null, syntax, default) {
    override fun decode(reader: ProtoReader): BluetoothDevice2 {
        var macAddress: String? = null
        var name: String? = null
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            // -1 marks the end of this message. A tag seen twice overwrites the earlier value, so
            // the last occurrence wins.
            if (nextTag == -1) {
                return BluetoothDevice2(macAddress, name, reader.endMessageAndGetUnknownFields(token))
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    reader.readUnknownField(nextTag)
                } else {
                    name = reader.readString()
                }
            } else {
                macAddress = reader.readString()
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: BluetoothDevice2) {
        // encodeWithTag skips null values, so an absent field writes nothing. Unknown bytes are
        // appended after the known fields.
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.macAddress)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: BluetoothDevice2) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.macAddress)
    }

    override fun encodedSize(value: BluetoothDevice2): Int {
        var encodedSize = value.unknownFields.size
        // The size is the unknown bytes plus each tagged string. For example, a 17-character MAC
        // adds 1 tag byte, 1 length byte and 17 content bytes, 19 in total.
        val encodedSizeWithTag = encodedSize + ProtoAdapter.STRING.encodedSizeWithTag(1, value.macAddress)
        return encodedSizeWithTag + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
    }

    override fun redact(value: BluetoothDevice2): BluetoothDevice2 = BluetoothDevice2(value.macAddress, value.name, ByteString.EMPTY)
}
