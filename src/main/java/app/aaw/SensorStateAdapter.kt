/*
 * Converts SensorState to and from protobuf bytes: enabled is a bool at tag 1, socSensor is at tag
 * 2 and extTempSensor is at tag 3. Decoding collects each tag into a nullable local and then
 * builds the message, keeping unrecognised tags as unknown bytes. Encoding writes the present
 * fields in tag order, and the reverse writer uses the mirrored order, so both give the same
 * bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class SensorStateAdapter(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: SensorState?):
    ProtoAdapter<SensorState>(fieldEncoding, type, null, syntax, identity) {
    override fun decode(reader: ProtoReader): SensorState {
        // enabled is nullable, so tag 1 being absent is distinct from false; null writes nothing,
        // while false is written.
        var enabled: Boolean? = null
        var socSensor: SocSensor? = null
        var extTempSensor: ExtTempSensor? = null
        val token = reader.beginMessage()
        while (true) {
            var tag: Int = reader.nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                // If a tag repeats, the last value read wins for all three fields.
                1 -> enabled = ProtoAdapter.BOOL.decode(reader)
                2 -> socSensor = SocSensor.ADAPTER.decode(reader)
                // A nested ExtTempSensor carrying both of its members fails here with the
                // constructor's IllegalArgumentException.
                3 -> extTempSensor = ExtTempSensor.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }
        return SensorState(
            enabled = enabled,
            socSensor = socSensor,
            extTempSensor = extTempSensor,
            unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
    }

    /**
     * Null fields are skipped by encodeWithTag, and unknown bytes follow the known fields.
     */
    override fun encode(writer: ProtoWriter, value: SensorState) {
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
        SocSensor.ADAPTER.encodeWithTag(writer, 2, value.socSensor)
        ExtTempSensor.ADAPTER.encodeWithTag(writer, 3, value.extTempSensor)
        writer.writeBytes(value.unknownFields)
    }

    /**
     * The order is mirrored because the reverse writer fills the output from the end.
     */
    override fun encode(writer: ReverseProtoWriter, value: SensorState) {
        writer.writeBytes(value.unknownFields)
        ExtTempSensor.ADAPTER.encodeWithTag(writer, 3, value.extTempSensor)
        SocSensor.ADAPTER.encodeWithTag(writer, 2, value.socSensor)
        ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.enabled)
    }

    /**
     * Must match the bytes encoded. For example, enabled = true with both sensors null gives a
     * 1-byte key plus 1 value byte, so 2, plus the unknown byte count.
     */
    override fun encodedSize(value: SensorState): Int {
        return ProtoAdapter.BOOL.encodedSizeWithTag(1, value.enabled) + SocSensor.ADAPTER.encodedSizeWithTag(
            2,
            value.socSensor
        ) + ExtTempSensor.ADAPTER.encodedSizeWithTag(3, value.extTempSensor) + value.unknownFields.size
    }
}
