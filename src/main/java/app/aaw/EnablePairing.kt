/*
 * Defines a protobuf message with no declared fields, only unknownFields. Two instances are
 * therefore equal exactly when their unknown bytes match, and its ADAPTER does the wire work.
 */
package app.aaw

import Re.ByteString
import x9.FieldEncoding
import x9.Message
import x9.ProtoAdapter
import x9.Syntax

class EnablePairing (
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EnablePairing, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EnablePairing) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text is fixed and never shows unknownFields, so unequal instances can print the same.
     */
    override fun toString(): String = "EnablePairing{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EnablePairing> = EnablePairingAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                EnablePairing::class,
                Syntax.PROTO_3, null
            )
    }
}
