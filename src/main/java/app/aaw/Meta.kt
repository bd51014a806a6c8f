/*
 * Carries three optional strings, uuid, hash and name, as a proto3 Wire message serialized by
 * MetaAdapter through the companion ADAPTER. Equality compares the unknown bytes and then each
 * string. The hash is built from the same values and cached after first use.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class Meta(
  uuid: String?,
  hash: String?,
  name: String?,
  unknownFields: ByteString,
) : Message<Meta, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  val uuid: String? = uuid

  @JvmField
  val hash: String? = hash

  @JvmField
  val name: String? = name

  // Builders are not generated for these messages.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Meta) return false
    if (unknownFields != other.unknownFields) return false
    if (uuid != other.uuid) return false
    if (hash != other.hash) return false
    if (name != other.name) return false
    return true
  }

  /**
   * Strings are mixed in the order uuid, hash, name with multiplier 37, and a null string
   * contributes 0. The cached value in Message.hashCode is reused unless it is 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + uuid.hashCode()
      result = result * 37 + hash.hashCode()
      result = result * 37 + name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (uuid != null) {
      // Each string goes through Wire's sanitize helper before it is placed between the
      // separators; null fields are omitted.
      result += """uuid=${sanitize(uuid)}"""
    }
    if (hash != null) {
      result += """hash=${sanitize(hash)}"""
    }
    if (name != null) {
      result += """name=${sanitize(name)}"""
    }
    return result.joinToString(prefix = "Meta{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Meta> = MetaAdapter(
      FieldEncoding.LENGTH_DELIMITED,
      Meta::class,
      Syntax.PROTO_3,
      null,
    )
  }
}
