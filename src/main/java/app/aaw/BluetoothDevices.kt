/*
 * Holds a list of Device entries and an optional isFinal flag as an immutable protobuf message,
 * with unrecognised wire bytes kept in unknownFields. equals, the cached hash and toString all
 * read these three values, and the companion ADAPTER, handed to the Message superclass, does the
 * wire encoding.
 */
package app.aaw

import Re.ByteString
import p4.immutableCopyOf
import x9.FieldEncoding
import x9.Message
import x9.ProtoAdapter
import x9.Syntax

class BluetoothDevices (
    devices: List<Device> = emptyList(),
    val isFinal: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<BluetoothDevices, Nothing>(ADAPTER, unknownFields) {

    /**
     * This property, not the constructor parameter, is what equals, hashCode, toString and copy
     * read; it holds the result of immutableCopyOf.
     */
    val devices: List<Device> = immutableCopyOf("devices", devices)

    fun copy(
        devices: List<Device> = this.devices,
        isFinal: Boolean? = this.isFinal,
        unknownFields: ByteString = this.unknownFields
    ): BluetoothDevices = BluetoothDevices(devices, isFinal, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BluetoothDevices) return false
        if (unknownFields != other.unknownFields) return false
        if (devices != other.devices) return false
        if (isFinal != other.isFinal) return false
        return true
    }

    // The hash is cached in the superclass field; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + devices.hashCode()
            // Trace: with unknown-bytes hash u, list hash d and isFinal null, the result is (u*37
            // + d)*37. A total that happens to be 0 looks uncached, so it is recomputed on every
            // call.
            result = result * 37 + (isFinal?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
            val result: MutableList<String> = mutableListOf()
            if (this.devices.isNotEmpty()) result.add("devices=$devices")
            // The key prints as final_, not isFinal. Empty devices and null isFinal are omitted,
            // so a message with neither prints BluetoothDevices{}.
            if (this.isFinal != null) result.add("final_=$isFinal")
            return result.joinToString(prefix = "BluetoothDevices{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BluetoothDevices> = BluetoothDevicesAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                BluetoothDevices::class,
                Syntax.PROTO_3, null
            )
    }
}
