/*
 * Defines a protobuf message with no declared fields. Only unknownFields is carried, and it alone
 * decides equality, the uncached hash and, through ADAPTER, what is encoded.
 */
package app.aaw

import Re.ByteString
import x9.FieldEncoding
import x9.Message
import x9.ProtoAdapter
import x9.Syntax

class NextPhone (
    unknownFields: ByteString = ByteString.EMPTY
) : Message<NextPhone, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NextPhone) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text is constant and leaves out unknownFields.
     */
    override fun toString(): String = "NextPhone{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NextPhone> = NextPhoneAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                NextPhone::class,
                Syntax.PROTO_3, null
            )
    }
}
