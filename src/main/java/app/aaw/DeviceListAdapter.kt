/*
 * Serializes BluetoothDevices: a list of BluetoothDevice2 entries under repeated tag 1 and an
 * isFinal flag under tag 2. Decoding collects the entries in arrival order into a fresh list.
 * Unknown tags are kept, so they survive a round trip.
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

class DeviceListAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: Any?
) : ProtoAdapter<BluetoothDevices>(fieldEncoding, type, null, syntax, default as BluetoothDevices?) {
    override fun decode(reader: ProtoReader): BluetoothDevices {
        var isFinal: Boolean? = null
        val devices = ArrayList<BluetoothDevice2>()
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            if (tag == -1) {
                return BluetoothDevices(devices, isFinal, reader.endMessageAndGetUnknownFields(token))
            } else if (tag != 1) {
                if (tag != 2) {
                    reader.readUnknownField(tag)
                } else {
                    // isFinal is overwritten if tag 2 appears more than once, so the last value
                    // wins.
                    isFinal = ProtoAdapter.BOOL.decode(reader)
                }
            } else {
                // Each tag-1 record holds one device and is appended to the list. Three such
                // records give a list of three, in input order.
                devices.add(BluetoothDevice2.ADAPTER.decode(reader))
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: BluetoothDevices) {
        // asRepeated writes each device as its own tag-1 record, so an empty list writes nothing.
        BluetoothDevice2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isFinal)
        writer.writeBytes(value.unknownFields())
    }

    override fun encode(writer: ReverseProtoWriter, value: BluetoothDevices) {
        writer.writeBytes(value.unknownFields())
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.isFinal)
        BluetoothDevice2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices)
    }

    override fun encodedSize(value: BluetoothDevices): Int {
        var encodedSize = value.unknownFields().size
        val encodedSizeWithTag = encodedSize + BluetoothDevice2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devices)
        return encodedSizeWithTag + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.isFinal)
    }

    /**
     * Only the unknown fields are cleared; the device entries themselves are not redacted.
     */
    override fun redact(value: BluetoothDevices): BluetoothDevices = value.copy(unknownFields = ByteString.EMPTY)
}
