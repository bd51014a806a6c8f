/*
 * Holds at most one of two nested messages, dummy or obd, and the init block enforces this at
 * construction, including when decoding. Equality, hashing and text output cover both fields plus
 * unknown bytes, and ExtTempSensorAdapter reads and writes the wire form.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ExtTempSensor(
    val dummy: Dummy?,
    val obd: Obd?,
    unknownFields: ByteString,
) : Message<ExtTempSensor, Nothing>(ADAPTER, unknownFields) {

    /**
     * Both null is allowed. Passing both, as in ExtTempSensor(Dummy(1.0, EMPTY), Obd(EMPTY),
     * EMPTY), makes require throw IllegalArgumentException.
     */
    init {
        require(
            listOfNotNull(
                dummy,
                obd,
            ).size <= 1
        ) { "At most one of dummy, obd may be non-null" }
    }

    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExtTempSensor) return false
        if (unknownFields != other.unknownFields) return false
        if (dummy != other.dummy) return false
        if (obd != other.obd) return false
        return true
    }

    /**
     * Cached the same way as other messages here, with 0 meaning not yet computed. A null field
     * adds 0 before the next multiply by 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (dummy?.hashCode() ?: 0)
            result = result * 37 + (obd?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Only the present field is shown, for example ExtTempSensor{dummy=Dummy{level=2.0}}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (dummy != null) result += """dummy=$dummy"""
        if (obd != null) result += """obd=$obd"""
        return result.joinToString(prefix = "ExtTempSensor{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExtTempSensor> =
            ExtTempSensorAdapter(FieldEncoding.LENGTH_DELIMITED, ExtTempSensor::class, Syntax.PROTO_3, null)
    }


}
