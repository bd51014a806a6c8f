/*
 * Holds one device record as an immutable proto3 message on Wire's Message base, with its wire
 * format handled by DeviceAdapter through the companion's ADAPTER. A changed record comes only
 * from copy, because the builder path always throws. Equality and hashing include the unknown
 * fields kept from decoding, so those bytes stay with a record until it is re-encoded.
 */
package app.device

import app.aaw.DeviceState
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * String, Boolean and Long properties mean unset through their proto3 defaults (empty, false,
 * zero), while the three message-typed properties use null for that.
 */
class Device(
  val address: String,
  val name: String,
  val deviceState: DeviceState?,
  val bootstrapEnabled: Boolean,
  val bootstrapDeviceAddress: String,
  val lastVersionNotification: String,
  val lastSyncBackend: Long,
  val lastSyncDevice: Long,
  val lastVersionUpdate: String,
  val selectedFirmware: FirmwareInfo?,
  val backendInfo: BackendSyncResponse?,
  unknownFields: ByteString
) : Message<Device, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws AssertionError, so callers must use copy to derive a changed record.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Device) return false
    // Two records that differ only in bytes from fields this class doesn't model still compare
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (address != other.address) return false
    if (name != other.name) return false
    if (deviceState != other.deviceState) return false
    if (bootstrapEnabled != other.bootstrapEnabled) return false
    if (bootstrapDeviceAddress != other.bootstrapDeviceAddress) return false
    if (lastVersionNotification != other.lastVersionNotification) return false
    if (lastSyncBackend != other.lastSyncBackend) return false
    if (lastSyncDevice != other.lastSyncDevice) return false
    if (lastVersionUpdate != other.lastVersionUpdate) return false
    if (selectedFirmware != other.selectedFirmware) return false
    if (backendInfo != other.backendInfo) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the base class field, and zero means not yet computed, so a record
    // whose hash really is zero gets recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + address.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + (deviceState?.hashCode() ?: 0)
      result = result * 37 + bootstrapEnabled.hashCode()
      result = result * 37 + bootstrapDeviceAddress.hashCode()
      result = result * 37 + lastVersionNotification.hashCode()
      result = result * 37 + lastSyncBackend.hashCode()
      result = result * 37 + lastSyncDevice.hashCode()
      result = result * 37 + lastVersionUpdate.hashCode()
      result = result * 37 + (selectedFirmware?.hashCode() ?: 0)
      result = result * 37 + (backendInfo?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // String values pass through Wire's sanitize before being joined.
    result += """address=${sanitize(address)}"""
    result += """name=${sanitize(name)}"""
    // Null message fields are left out, while empty strings, false and zero are still printed.
    if (deviceState != null) result += """deviceState=$deviceState"""
    result += """bootstrapEnabled=$bootstrapEnabled"""
    result += """bootstrapDeviceAddress=${sanitize(bootstrapDeviceAddress)}"""
    result += """lastVersionNotification=${sanitize(lastVersionNotification)}"""
    result += """lastSyncBackend=$lastSyncBackend"""
    result += """lastSyncDevice=$lastSyncDevice"""
    result += """lastVersionUpdate=${sanitize(lastVersionUpdate)}"""
    if (selectedFirmware != null) result += """selectedFirmware=$selectedFirmware"""
    if (backendInfo != null) result += """backendInfo=$backendInfo"""
    return result.joinToString(prefix = "Device{", separator = ", ", postfix = "}")
  }

  /**
   * Each argument defaults to the current value, so copy(name = "x") keeps everything else,
   * unknown fields included.
   */
  fun copy(
    address: String = this.address,
    name: String = this.name,
    deviceState: DeviceState? = this.deviceState,
    bootstrapEnabled: Boolean = this.bootstrapEnabled,
    bootstrapDeviceAddress: String = this.bootstrapDeviceAddress,
    lastVersionNotification: String = this.lastVersionNotification,
    lastSyncBackend: Long = this.lastSyncBackend,
    lastSyncDevice: Long = this.lastSyncDevice,
    lastVersionUpdate: String = this.lastVersionUpdate,
    selectedFirmware: FirmwareInfo? = this.selectedFirmware,
    backendInfo: BackendSyncResponse? = this.backendInfo,
    unknownFields: ByteString = this.unknownFields
  ): Device = Device(address, name, deviceState, bootstrapEnabled, bootstrapDeviceAddress,
      lastVersionNotification, lastSyncBackend, lastSyncDevice, lastVersionUpdate,
      selectedFirmware, backendInfo, unknownFields)

  companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field; it is also the adapter handed to
    // the Message constructor above.
    @JvmField
    val ADAPTER: ProtoAdapter<Device> = DeviceAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Device::class,
      Syntax.PROTO_3,
      null
    )
  }
}
