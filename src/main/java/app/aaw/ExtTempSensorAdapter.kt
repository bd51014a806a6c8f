/*
 * Converts ExtTempSensor to and from protobuf bytes, with dummy at tag 1, obd at tag 2 and other
 * tags kept as unknown bytes. Nested messages are handled by their own companion adapters. Writing
 * skips a null field, so only the set member of the pair appears.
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

class ExtTempSensorAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: ExtTempSensor?):
    ProtoAdapter<ExtTempSensor>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): ExtTempSensor {
        // Both start null and are filled only by their tags. If the input carries both tags, the
        // constructor's at-most-one check throws.
        var dummy: Dummy? = null
        var obd: Obd? = null
        val token = reader.beginMessage()
        while (true) {
            var tag: Int = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                // A repeated tag 1 replaces the earlier Dummy rather than merging with it.
                1 -> dummy = Dummy.ADAPTER.decode(reader)
                2 -> obd = Obd.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return ExtTempSensor(
            dummy = dummy,
            obd = obd,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    override fun encode(writer: ProtoWriter, value: ExtTempSensor) {
        // encodeWithTag writes nothing for a null value, so an absent field costs no bytes.
        Dummy.ADAPTER.encodeWithTag(writer, 1, value.dummy)
        Obd.ADAPTER.encodeWithTag(writer, 2, value.obd)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The order is mirrored so the back-to-front writer produces the same bytes as the forward
     * one.
     */
    override fun encode(writer: ReverseProtoWriter, value: ExtTempSensor) {
        writer.writeBytes(value.unknownFields)
        Obd.ADAPTER.encodeWithTag(writer, 2, value.obd)
        Dummy.ADAPTER.encodeWithTag(writer, 1, value.dummy)
    }

    /**
     * A null field adds 0 to the size, matching what the encoders write.
     */
    override fun encodedSize(value: ExtTempSensor): Int {
        return Dummy.ADAPTER.encodedSizeWithTag(1, value.dummy) + Obd.ADAPTER.encodedSizeWithTag(
            2,
            value.obd
        ) + value.unknownFields.size
    }

    /**
     * Each present member is redacted by its own adapter, and the outer unknown bytes are dropped.
     */
    override fun redact(value: ExtTempSensor): ExtTempSensor = ExtTempSensor(
        value.dummy?.let(Dummy.ADAPTER::redact),
        value.obd?.let(Obd.ADAPTER::redact),
        ByteString.EMPTY
    )
}
