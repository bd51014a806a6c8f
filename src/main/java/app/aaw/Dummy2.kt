/*
 * Holds a single double, level, as a proto3 Wire message encoded and decoded by DummyAdapter2
 * through the companion ADAPTER. Equality compares the unknown bytes and then level, and the hash
 * is computed once and then cached.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import okio.ByteString

class Dummy2(
  level: Double,
  unknownFields: ByteString,
) : Message<Dummy2, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  val level: Double = level

  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Dummy2) return false
    if (unknownFields != other.unknownFields) return false
    if (level != other.level) return false
    return true
  }

  /**
   * Cached in Message.hashCode, where 0 means not yet computed, so a hash that really comes out 0
   * is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + level.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "level=$level"
    return result.joinToString(prefix = "Dummy{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Dummy2> = DummyAdapter2(
      FieldEncoding.LENGTH_DELIMITED,
      Dummy2::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
