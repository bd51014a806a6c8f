/*
 * Holds one of three nested source messages, dummy, aa or obd, in a proto3 Wire message encoded by
 * SocSensorAdapter. The constructor rejects more than one non-null source, so both direct
 * construction and decoding yield at most one. Equality, hashing and text form cover the sources
 * together with the unknown bytes.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class SocSensor(
  dummy: Dummy2?,
  aa: AndroidAuto?,
  obd: Obd2?,
  unknownFields: ByteString,
) : Message<SocSensor, Nothing>(ADAPTER, unknownFields) {
  /**
   * Checks the constructor parameters rather than the properties, because this block runs before
   * the property initializers below. A violation throws IllegalArgumentException, including when
   * decoded input carries two of the tags.
   */
  init {
    require(listOfNotNull(dummy, aa, obd).size <= 1) {
        "At most one of dummy, aa, obd may be non-null"}
  }

  /**
   * Builds an obd-only instance with no unknown bytes; passing null yields a message with no
   * source set.
   */
  constructor(obd: Obd2?) : this(null, null, obd, ByteString.EMPTY)

  @JvmField
  val dummy: Dummy2? = dummy

  @JvmField
  val aa: AndroidAuto? = aa

  @JvmField
  val obd: Obd2? = obd

  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SocSensor) return false
    if (unknownFields != other.unknownFields) return false
    if (dummy != other.dummy) return false
    if (aa != other.aa) return false
    if (obd != other.obd) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + dummy.hashCode()
      result = result * 37 + aa.hashCode()
      result = result * 37 + obd.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (dummy != null) {
      result += """dummy=$dummy"""
    }
    if (aa != null) {
      result += """aa=$aa"""
    }
    if (obd != null) {
      result += """obd=$obd"""
    }
    return result.joinToString(prefix = "SocSensor{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SocSensor> = SocSensorAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      SocSensor::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
