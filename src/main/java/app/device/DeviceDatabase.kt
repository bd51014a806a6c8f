/*
 * Wraps a list of Device records as a proto3 message whose encoding lives in
 * DeviceDatabaseAdapter. As with Device, the builder path throws, and copy is how a record with a
 * different list is made.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class DeviceDatabase(
  devices: List<Device>,
  unknownFields: ByteString
) : Message<DeviceDatabase, Nothing>(ADAPTER, unknownFields) {
  /**
   * Wire's immutableCopyOf stores a read-only copy, so later changes to the caller's list don't
   * reach this message.
   */
  @JvmField
  val devices: List<Device> = immutableCopyOf("devices", devices)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeviceDatabase) return false
    if (unknownFields != other.unknownFields) return false
    // List equality compares the records pairwise in order, using Device.equals.
    if (devices != other.devices) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + devices.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list prints as just DeviceDatabase{}.
    if (devices.isNotEmpty()) result += """devices=$devices"""
    return result.joinToString(prefix = "DeviceDatabase{", separator = ", ", postfix = "}")
  }

  fun copy(devices: List<Device> = this.devices, unknownFields: ByteString = this.unknownFields):
      DeviceDatabase = DeviceDatabase(devices, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeviceDatabase> = DeviceDatabaseAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      DeviceDatabase::class,
      Syntax.PROTO_3,
      null
    )
  }
}
