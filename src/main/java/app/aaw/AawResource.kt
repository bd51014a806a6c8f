/*
 * Immutable protobuf message holding an optional type, meta block, raw byte payload and encrypted
 * flag, together with any unknown fields kept from decoding. Equality, hashing and string output
 * all cover these four fields plus the unknown bytes. Serialization goes through the shared
 * ADAPTER in the companion.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class AawResource(
    @JvmField val type: PageDefaults?,
    @JvmField val meta: Meta?,
    @JvmField val data: ByteString?,
    @JvmField val encrypted: Boolean?,
    unknownFields: ByteString
) : Message<AawResource, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            else -> other is AawResource && unknownFields() == other.unknownFields() && type == other.type && meta == other.meta && data == other.data && encrypted == other.encrypted
        }

    override fun hashCode(): Int {
        // The hash is cached in the base-class field, and zero means it has not been computed yet,
        // so a message whose hash really is zero recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + (type?.hashCode() ?: 0)
            result = result * 37 + (meta?.hashCode() ?: 0)
            result = result * 37 + (data?.hashCode() ?: 0)
            result = result * 37 + (encrypted?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fields = buildList {
            // Only non-null fields are listed, so a message with nothing set prints as
            // AawResource{}.
            if (type != null) add("type=$type")
            if (meta != null) add("meta=$meta")
            if (data != null) add("data_=$data")
            if (encrypted != null) add("encrypted=$encrypted")
        }
        return fields.joinToString(", ", "AawResource{", "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<AawResource> = SensorConfigAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            AawResource::class,
            Syntax.PROTO_3,
            null
        )
    }
}
