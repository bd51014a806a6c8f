/*
 * Protobuf acknowledgement message that pairs an optional AckStatus with an optional error
 * description and the unknown fields kept from decoding. AckAdapter does its encoding and decoding
 * and is held as the companion ADAPTER.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Ack(
    @JvmField val ack: AckStatus?,
    @JvmField val errorDesc: String?,
    unknownFields: ByteString
) : Message<Ack, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            else -> other is Ack && unknownFields() == other.unknownFields() && ack == other.ack && errorDesc == other.errorDesc
        }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Starts from the unknown fields, then folds in ack and then errorDesc. Each step
            // multiplies by 37 and adds the next hash, with null counting as 0, and the result is
            // cached once it is non-zero.
            result = unknownFields().hashCode()
            result = result * 37 + (ack?.hashCode() ?: 0)
            result = result * 37 + (errorDesc?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fields = buildList {
            if (ack != null) add("ack=$ack")
            // The free-text description goes through Wire's sanitize before it is joined; the enum
            // value is printed as is.
            if (errorDesc != null) add("error_desc=${sanitize(errorDesc)}")
        }
        return fields.joinToString(", ", "Ack{", "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<Ack> = AckAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            Ack::class,
            Syntax.PROTO_3,
            null
        )
    }
}
