/*
 * Encodes and decodes ObdConfig with enabled as bool tag 1, the device as a nested
 * BluetoothDevice2 message at tag 2, and updateInterval as int32 tag 4. Tag 3 and any other number
 * are kept as unknown fields. The nested device is read and written through
 * BluetoothDevice2.ADAPTER, so its format follows that adapter.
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

class ObdConfigAdapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    default: ObdConfig?
) : ProtoAdapter<ObdConfig>(fieldEncoding, type, null, syntax, default) {
    override fun decode(reader: ProtoReader): ObdConfig {
        var enabled: Boolean? = null
        var device: BluetoothDevice2? = null
        var updateInterval: Int? = null
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            // The object is built only at the end of the message (-1). A field given twice keeps
            // its last value; a second tag-2 device replaces the first rather than merging with
            // it.
            if (nextTag == -1) {
                return ObdConfig(enabled, device, updateInterval, reader.endMessageAndGetUnknownFields(token))
            } else if (nextTag != 1) {
                if (nextTag != 2) {
                    if (nextTag != 4) {
                        reader.readUnknownField(nextTag)
                    } else {
                        updateInterval = ProtoAdapter.INT32.decode(reader)
                    }
                } else {
                    device = BluetoothDevice2.ADAPTER.decode(reader)
                }
            } else {
                enabled = ProtoAdapter.BOOL.decode(reader)
            }
        }
    }

    override fun encode(writer: ProtoWriter, value: ObdConfig) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        BluetoothDevice2.ADAPTER.encodeWithTag(writer, 2, value.device)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.updateInterval)
        writer.writeBytes(value.unknownFields)
    }

    override fun encode(writer: ReverseProtoWriter, value: ObdConfig) {
        // This is the reverse of the forward order, since this writer builds from the end. Tag 4
        // is written first so that it ends up last.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT32.encodeWithTag(writer, 4, value.updateInterval)
        BluetoothDevice2.ADAPTER.encodeWithTag(writer, 2, value.device)
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
    }

    override fun encodedSize(value: ObdConfig): Int {
        var encodedSize = value.unknownFields.size
        val encodedSizeWithTag = encodedSize + ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled)
        val encodedSizeWithTag2 = encodedSizeWithTag + BluetoothDevice2.ADAPTER.encodedSizeWithTag(2, value.device)
        return encodedSizeWithTag2 + ProtoAdapter.INT32.encodedSizeWithTag(4, value.updateInterval)
    }

    /**
     * Unlike the other fields, the device is redacted recursively, which clears its unknown fields
     * too. A null device stays null.
     */
    override fun redact(value: ObdConfig): ObdConfig = ObdConfig(
        value.enabled,
        value.device?.let(BluetoothDevice2.ADAPTER::redact),
        value.updateInterval,
        ByteString.EMPTY
    )
}
