/*
 * Defines a proto3 Wire message with no declared fields, handled by ObdAdapter2. Its whole content
 * is whatever unknown field bytes it was decoded with.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class Obd2(
  unknownFields: ByteString,
) : Message<Obd2, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builds an empty instance, which encodes to zero bytes and equals any other instance that has
   * no unknown fields.
   */
  constructor() : this(ByteString.EMPTY)

  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Obd2) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "Obd{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Obd2> = ObdAdapter2(
      FieldEncoding.LENGTH_DELIMITED,
      Obd2::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
