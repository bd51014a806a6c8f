/*
 * Is a message with no declared fields, so only its unknown bytes take part in equality, hashing
 * and encoding. Its text form is fixed and never shows those bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class Obd(
    unknownFields: ByteString,
) : Message<Obd, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Obd) return false
        return unknownFields == other.unknownFields
    }

    /**
     * Recomputed from the bytes on every call, with no caching.
     */
    override fun hashCode(): Int {
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        return "Obd{}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Obd> = ObdAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Obd::class,
            Syntax.PROTO_3,
            null
        )
    }
}
