/*
 * Defines a Wire message with no declared fields, so its whole state is the unknownFields bytes it
 * carries. Equality, hashing and text form all derive from those bytes alone, and the companion
 * ADAPTER handles encoding.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class AndroidAuto(
  adapter: ProtoAdapter<AndroidAuto>,
  unknownFields: ByteString,
) : Message<AndroidAuto, Nothing>(adapter, unknownFields) {
  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AndroidAuto) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the sibling messages, this is not cached in super.hashCode; the value is just the hash
   * of the unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "AndroidAuto{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AndroidAuto> = AndroidAutoAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      AndroidAuto::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
