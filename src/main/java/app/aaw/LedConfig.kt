/*
 * Protobuf message carrying one optional brightness integer and preserved unknown fields.
 * LedConfigAdapter encodes it through the companion ADAPTER, and newBuilder throws because it has
 * no builder.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class LedConfig(
    @JvmField val brightness: Int?,
    unknownFields: ByteString
) : Message<LedConfig, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            else -> other is LedConfig && unknownFields == other.unknownFields && brightness == other.brightness
        }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // With unknown-field hash h and brightness 5, the hash is h*37+5; a null brightness
            // adds 0. The result is cached once it is non-zero.
            result = unknownFields.hashCode()
            result = result * 37 + (brightness?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fields = buildList {
            if (brightness != null) add("brightness=$brightness")
        }
        return fields.joinToString(", ", "LedConfig{", "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<LedConfig> = LedConfigAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            LedConfig::class,
            Syntax.PROTO_3,
            null
        )
    }
}
