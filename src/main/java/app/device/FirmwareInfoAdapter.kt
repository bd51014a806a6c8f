/*
 * Converts FirmwareInfo to and from proto3 wire bytes, with version, fileName, checksum and
 * changelog as strings at tags 1 to 4. An empty string counts as the default and is left off the
 * wire in encodedSize and in both encoders, so size and output stay in step. decode starts every
 * field empty, so a field missing from the stream comes back empty rather than failing.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

internal class FirmwareInfoAdapter: ProtoAdapter<FirmwareInfo> {
  public constructor(fieldEncoding: FieldEncoding, type: KClass<*>?, syntax: Syntax,
      identity: FirmwareInfo?) : super(fieldEncoding, type, null, syntax, identity)

  public override fun encodedSize(`value`: FirmwareInfo): Int {
    var size = value.unknownFields.size
    // Example: version "1.0" adds 5 bytes: one for the tag-1 key, one for the length 3 and three
    // for the text. An empty version adds nothing.
    if (value.version != "")
        size += STRING.encodedSizeWithTag(1, value.version)
    
    if (value.fileName != "")
        size += STRING.encodedSizeWithTag(2, value.fileName)
    
    if (value.checksum != "")
        size += STRING.encodedSizeWithTag(3, value.checksum)
    
    if (value.changelog != "")
        size += STRING.encodedSizeWithTag(4, value.changelog)
    
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: FirmwareInfo): Unit {
    var _value = value
    if (_value.version != "")
        STRING.encodeWithTag(writer, 1, _value.version)
    
    if (_value.fileName != "")
        STRING.encodeWithTag(writer, 2, _value.fileName)
    
    if (_value.checksum != "")
        STRING.encodeWithTag(writer, 3, _value.checksum)
    
    if (_value.changelog != "")
        STRING.encodeWithTag(writer, 4, _value.changelog)
    
    // Unknown bytes are appended after the known fields, where encodedSize counted them.
    writer.writeBytes(_value.unknownFields)
  }

  // The reverse writer gets the unknown fields first, then the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: FirmwareInfo): Unit {
    var _value = value
    // The reverse writer fills its buffer from the end, so writing unknowns first and then tags 4
    // down to 1 gives the same byte order as the forward encoder.
    writer.writeBytes(_value.unknownFields)
    if (_value.changelog != "")
        STRING.encodeWithTag(writer, 4, _value.changelog)
    
    if (_value.checksum != "")
        STRING.encodeWithTag(writer, 3, _value.checksum)
    
    if (_value.fileName != "")
        STRING.encodeWithTag(writer, 2, _value.fileName)
    
    if (_value.version != "")
        STRING.encodeWithTag(writer, 1, _value.version)
    
  }

  public override fun decode(reader: ProtoReader): FirmwareInfo {
    var version = ""
    var fileName = ""
    var checksum = ""
    var changelog = ""
    // Tags outside 1 to 4 are not dropped: readUnknownField records them, and forEachTag returns
    // those bytes when the message ends.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // If a tag appears more than once, the last value read is kept.
        1 -> version = STRING.decode(reader) 
        2 -> fileName = STRING.decode(reader) 
        3 -> checksum = STRING.decode(reader) 
        4 -> changelog = STRING.decode(reader) 
        else -> reader.readUnknownField(tag)
      }
    }
    
    return FirmwareInfo(version!!,fileName!!,checksum!!,changelog!!,unknownFields)
  }

  /**
   * Redaction rebuilds the message with the four strings unchanged and clears only the unknown
   * bytes.
   */
  public override fun redact(`value`: FirmwareInfo): FirmwareInfo = FirmwareInfo(value.version, value.fileName, value.checksum, value.changelog,
      ByteString.EMPTY)
}
