/*
 * Holds firmware details as an immutable Wire proto3 message of four strings plus retained unknown
 * field bytes. None of the values has a default, so all must be passed at construction. Equality
 * and hashing cover all four strings and the unknown bytes, and the hash is cached in the base
 * message after first use. Encoding and decoding are delegated to the companion's ADAPTER, and
 * builders are refused.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class FirmwareInfo(
  val version: String,
  val fileName: String,
  val checksum: String,
  val changelog: String,
  unknownFields: ByteString
) : Message<FirmwareInfo, Nothing>(ADAPTER, unknownFields) {
  // Builders are not used for this message.
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  public override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is FirmwareInfo) {
      return false
    }
    // Unknown bytes count toward equality, so a decoded message that carried extra fields is
    // unequal to one built with the same four strings.
    if (unknownFields != other.unknownFields) {
      return false
    }
    if (version != other.version) {
      return false
    }
    if (fileName != other.fileName) {
      return false
    }
    if (checksum != other.checksum) {
      return false
    }
    if (changelog != other.changelog) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Multiplying by 37 folds each field into the running value in declaration order. Swapping two
    // values, such as version and fileName, therefore changes the hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = (result * 37) + version.hashCode()
      result = (result * 37) + fileName.hashCode()
      result = (result * 37) + checksum.hashCode()
      result = (result * 37) + changelog.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Every string is shown, even an empty one, and each passes through Wire's sanitize helper
   * before joining.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """version=${sanitize(version)}"""
    result += """fileName=${sanitize(fileName)}"""
    result += """checksum=${sanitize(checksum)}"""
    result += """changelog=${sanitize(changelog)}"""
    return result.joinToString(prefix = "FirmwareInfo{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FirmwareInfo> =
        FirmwareInfoAdapter(FieldEncoding.LENGTH_DELIMITED, FirmwareInfo::class, Syntax.PROTO_3,
        null)
  }
}
