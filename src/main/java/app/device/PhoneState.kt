/*
 * Describes a phone as an immutable Wire proto3 message of six strings plus retained unknown field
 * bytes. None of the six has a default, so all must be given at construction. Equality, hashing
 * and the text form run over every field in declaration order, and the hash is cached in the base
 * message once computed. Reading and writing go through the companion's ADAPTER, and builders are
 * refused.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PhoneState(
  val manufacturer: String,
  val model: String,
  val version: String,
  val buildNumber: String,
  val androidAutoVersion: String,
  val appVersion: String,
  unknownFields: ByteString
) : Message<PhoneState, Nothing>(ADAPTER, unknownFields) {
  // Builders are not used for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is PhoneState) {
      return false
    }
    // Unknown bytes are compared first, so two phones that differ only in retained extra fields
    // are unequal.
    if (unknownFields != other.unknownFields) {
      return false
    }
    if (manufacturer != other.manufacturer) {
      return false
    }
    if (model != other.model) {
      return false
    }
    if (version != other.version) {
      return false
    }
    if (buildNumber != other.buildNumber) {
      return false
    }
    if (androidAutoVersion != other.androidAutoVersion) {
      return false
    }
    if (appVersion != other.appVersion) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cache as empty, so the hash is built only on the first call. If the hash
    // itself equals zero, it is rebuilt each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = (result * 37) + manufacturer.hashCode()
      result = (result * 37) + model.hashCode()
      result = (result * 37) + version.hashCode()
      result = (result * 37) + buildNumber.hashCode()
      result = (result * 37) + androidAutoVersion.hashCode()
      result = (result * 37) + appVersion.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty strings still appear in the text, one name=value pair per field, each passed through
   * Wire's sanitize helper.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """manufacturer=${sanitize(manufacturer)}"""
    result += """model=${sanitize(model)}"""
    result += """version=${sanitize(version)}"""
    result += """buildNumber=${sanitize(buildNumber)}"""
    result += """androidAutoVersion=${sanitize(androidAutoVersion)}"""
    result += """appVersion=${sanitize(appVersion)}"""
    return result.joinToString(prefix = "PhoneState{", separator = ", ", postfix = "}")
  }

  /**
   * ADAPTER is created when the companion loads, before any instance exists, so the constructor
   * can hand it to the Message base.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PhoneState> =
        PhoneStateAdapter(FieldEncoding.LENGTH_DELIMITED, PhoneState::class, Syntax.PROTO_3, null)
  }
}
