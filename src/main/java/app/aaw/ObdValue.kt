/*
 * Holds one reading as an immutable protobuf message: an optional ObdValueType, optional current,
 * minimum and maximum doubles, and preserved unknown bytes. equals, the cached hash and toString
 * compare or print all five, and the companion ADAPTER handles the wire form.
 */
package app.aaw

import Re.ByteString
import x9.FieldEncoding
import x9.Message
import x9.ProtoAdapter
import x9.Syntax

class ObdValue (
    val type: ObdValueType?,
    @kotlin.jvm.JvmField val currentValue: Double?,
    @kotlin.jvm.JvmField val minValue: Double?,
    @kotlin.jvm.JvmField val maxValue: Double?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ObdValue, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ObdValue) return false
        if (unknownFields != other.unknownFields) return false
        if (type != other.type) return false
        if (currentValue != other.currentValue) return false
        if (minValue != other.minValue) return false
        if (maxValue != other.maxValue) return false
        return true
    }

    // The hash is cached in the superclass field; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (currentValue?.hashCode() ?: 0)
            result = result * 37 + (minValue?.hashCode() ?: 0)
            // Fields are folded in the order unknown bytes, type, current, min, max. Each step
            // multiplies the running total by 37 first, and a null field adds 0.
            result = result * 37 + (maxValue?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val result: MutableList<String> = mutableListOf()
            if (this.type != null) result.add("type=$type")
            // Keys are snake_case. With only currentValue set to 12.5, the text is
            // ObdValue{current_value=12.5}.
            if (this.currentValue != null) result.add("current_value=$currentValue")
            if (this.minValue != null) result.add("min_value=$minValue")
            if (this.maxValue != null) result.add("max_value=$maxValue")
            return result.joinToString(prefix = "ObdValue{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ObdValue> = ObdValueAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                ObdValue::class,
                Syntax.PROTO_3, null
            )
    }
}
