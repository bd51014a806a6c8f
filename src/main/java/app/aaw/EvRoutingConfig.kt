/*
 * Models a configuration made of an optional enabled flag and two optional nested sensor messages,
 * as a proto3 Wire message whose bytes the companion ADAPTER handles. All three fields are
 * nullable, and null means absent. Equals and hashCode treat null as a value of its own, and
 * toString leaves null fields out entirely.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class EvRoutingConfig(
  enabled: Boolean?,
  soc_sensor: SocSensor?,
  ext_temp_sensor: ExtTempSensor?,
  unknownFields: ByteString,
) : Message<EvRoutingConfig, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  val enabled: Boolean? = enabled

  @JvmField
  val socSensor: SocSensor? = soc_sensor

  @JvmField
  val extTempSensor: ExtTempSensor? = ext_temp_sensor

  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EvRoutingConfig) return false
    if (unknownFields != other.unknownFields) return false
    if (enabled != other.enabled) return false
    if (socSensor != other.socSensor) return false
    if (extTempSensor != other.extTempSensor) return false
    return true
  }

  /**
   * A null field adds 0 through Kotlin's nullable hashCode, yet it still shifts the running result
   * by a factor of 37. The outcome is cached in Message.hashCode, where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + enabled.hashCode()
      result = result * 37 + socSensor.hashCode()
      result = result * 37 + extTempSensor.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (enabled != null) {
      result += """enabled=$enabled"""
    }
    if (socSensor != null) {
      result += """soc_sensor=$socSensor"""
    }
    if (extTempSensor != null) {
      result += """ext_temp_sensor=$extTempSensor"""
    }
    // With every field null, the result is just EvRoutingConfig{}.
    return result.joinToString(prefix = "EvRoutingConfig{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EvRoutingConfig> = EvRoutingConfigAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      EvRoutingConfig::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
