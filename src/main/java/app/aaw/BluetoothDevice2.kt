/*
 * Protobuf message for a Bluetooth device with an optional MAC address and name, plus preserved
 * unknown fields. macAddress and unknownFields have defaults, so a caller may pass just a name.
 * Equality and hashing cover both strings and the unknown bytes, and BluetoothDeviceAdapter
 * handles the wire format.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class BluetoothDevice2(
    @JvmField val macAddress: String? = null,
    @JvmField val name: String?,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BluetoothDevice2, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so no builder exists and this call always throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean =
        when {
            other === this -> true
            else -> other is BluetoothDevice2 && unknownFields == other.unknownFields && macAddress == other.macAddress && name == other.name
        }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (macAddress?.hashCode() ?: 0)
            result = result * 37 + (name?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fields = buildList {
            // Both strings pass through Wire's sanitize before they are placed inside the braces.
            if (macAddress != null) add("mac_address=${sanitize(macAddress)}")
            if (name != null) add("name=${sanitize(name)}")
        }
        return fields.joinToString(", ", "BluetoothDevice{", "}")
    }

    companion object {
        @JvmField val ADAPTER: ProtoAdapter<BluetoothDevice2> = BluetoothDeviceAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            BluetoothDevice2::class,
            Syntax.PROTO_3,
            null
        )
    }
}
