/*
 * Protobuf message for OBD settings: an enabled flag, an optional nested BluetoothDevice2 and an
 * update interval, plus unknown fields. Equality and hashing compare the nested device through its
 * own equals and hashCode. ObdConfigAdapter does the encoding.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class ObdConfig(
    @JvmField val enabled: Boolean?,
    @JvmField val device: BluetoothDevice2?,
    @JvmField val updateInterval: Int?,
    unknownFields: ByteString
) : Message<ObdConfig, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder type exists, so this always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            else -> other is ObdConfig && unknownFields == other.unknownFields && enabled == other.enabled && device == other.device && updateInterval == other.updateInterval
        }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A Boolean hashes to 1231 for true and 1237 for false. With unknown-field hash h and
            // only enabled=true set, the result is (h*37+1231)*37*37.
            result = result * 37 + (enabled?.hashCode() ?: 0)
            result = result * 37 + (device?.hashCode() ?: 0)
            result = result * 37 + (updateInterval?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fields = buildList {
            if (enabled != null) add("enabled=$enabled")
            if (device != null) add("device=$device")
            if (updateInterval != null) add("update_interval=$updateInterval")
        }
        return fields.joinToString(", ", "ObdConfig{", "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<ObdConfig> = ObdConfigAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ObdConfig::class,
            Syntax.PROTO_3,
            null
        )
    }
}
