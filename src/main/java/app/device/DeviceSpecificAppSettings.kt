/*
 * Holds per-device app settings as an immutable Wire proto3 message: a boolean flag, an optional
 * nested CarSettings, and any unknown field bytes kept from decoding. Equality, hashing and the
 * text form are written by hand over those three values. Because builders are refused, copy is the
 * way to get a changed instance. All wire reading and writing goes through the companion's
 * ADAPTER, which the Message base also receives at construction.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class DeviceSpecificAppSettings(
  val unpairHUOnConnect: Boolean = false,
  val carSettings: CarSettings? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<DeviceSpecificAppSettings, Nothing>(ADAPTER,
    unknownFields) {
  // Builders are not used for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is DeviceSpecificAppSettings) {
      return false
    }
    // Unknown fields count toward equality, so two messages with the same flag and carSettings but
    // different retained bytes are unequal.
    if (unknownFields != other.unknownFields) {
      return false
    }
    if (unpairHUOnConnect != other.unpairHUOnConnect) {
      return false
    }
    if (carSettings != other.carSettings) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in the base message's hashCode field, where zero means not yet computed.
    // A hash that works out to zero is therefore recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = (result * 37) + unpairHUOnConnect.hashCode()
      result = (result * 37) + (carSettings?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += "unpairHUOnConnect=${unpairHUOnConnect}"
    // carSettings is left out of the text when null, while the flag is always shown, even when
    // false.
    if (carSettings != null) { result += """carSettings=$carSettings""" }
    return result.joinToString(prefix = "DeviceSpecificAppSettings{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    unpairHUOnConnect: Boolean = this.unpairHUOnConnect,
    carSettings: CarSettings? = this.carSettings,
    unknownFields: ByteString = this.unknownFields
  ): DeviceSpecificAppSettings = DeviceSpecificAppSettings(unpairHUOnConnect, carSettings,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeviceSpecificAppSettings> =
        DeviceSpecificAppSettingsAdapter(FieldEncoding.LENGTH_DELIMITED,
        DeviceSpecificAppSettings::class, Syntax.PROTO_3, null)
  }
}
