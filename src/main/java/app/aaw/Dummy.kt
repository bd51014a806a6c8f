/*
 * Wraps a single double, level, plus unread bytes as a Wire message; its wire format comes from
 * DummyAdapter, set up for proto3 with length-delimited encoding.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class Dummy(
    val level: Double,
    unknownFields: ByteString,
) : Message<Dummy, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Dummy) return false
        if (unknownFields != other.unknownFields) return false
        if (level != other.level) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + level.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // level is always printed, even at 0.0, because a primitive double has no unset state
        // here.
        result += """level=$level"""
        return result.joinToString(prefix = "Dummy{", separator = ", ", postfix = "}")
    }


    companion object {
        /**
         * The identity argument is null, so the adapter is given no identity instance.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Dummy> = DummyAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Dummy::class,
            Syntax.PROTO_3,
            null
        )
    }


}
