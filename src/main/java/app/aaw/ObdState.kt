/*
 * Holds an optional ObdStatus and a list of ObdValue readings as an immutable protobuf message
 * with preserved unknown bytes. equals, the cached hashCode and toString all read status and
 * values, and the companion ADAPTER does the encoding.
 */
package app.aaw

import Re.ByteString
import p4.immutableCopyOf
import x9.FieldEncoding
import x9.Message
import x9.ProtoAdapter
import x9.Syntax

/**
 * The status parameter has no default, so every caller must pass it, even when it is null.
 */
class ObdState (
    val status: ObdStatus?,
    values: List<ObdValue> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ObdState, Nothing>(ADAPTER, unknownFields) {

    /**
     * equals, hashCode and toString read this property instead of the raw parameter.
     */
    val values: List<ObdValue> = immutableCopyOf("values", values)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObdState) return false
        if (unknownFields != other.unknownFields) return false
        if (status != other.status) return false
        if (values != other.values) return false
        return true
    }

    // The hash is cached in the superclass field; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (status?.hashCode() ?: 0)
            // Trace: unknown-bytes hash u, a null status and list hash v give (u*37 + 0)*37 + v.
            result = result * 37 + values.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val result: MutableList<String> = mutableListOf()
            if (this.status != null) result.add("status=$status")
            if (this.values.isNotEmpty()) result.add("values=$values")
            return result.joinToString(prefix = "ObdState{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ObdState> = ObdStateAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                ObdState::class,
                Syntax.PROTO_3, null
            )
    }
}
