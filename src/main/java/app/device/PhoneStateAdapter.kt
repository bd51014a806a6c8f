/*
 * Converts PhoneState to and from proto3 wire bytes, mapping the six string fields to tags 1 to 6
 * in declaration order. encodedSize and both encoders share one rule: an empty string is the
 * default and is not written, so the computed size matches the bytes produced. decode fills each
 * field from its tag and keeps every other tag as unknown bytes. Any field not on the wire stays
 * empty.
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

internal class PhoneStateAdapter: ProtoAdapter<PhoneState> {
  public constructor(fieldEncoding: FieldEncoding, type: KClass<*>?, syntax: Syntax,
      identity: PhoneState?) : super(fieldEncoding, type, null, syntax, identity)

  public override fun encodedSize(`value`: PhoneState): Int {
    // The size starts from the raw unknown bytes, because encode writes them out unchanged.
    var size = value.unknownFields.size
    // Example: manufacturer "abcd" adds 6 bytes: a one-byte key for tag 1, a one-byte length of 4,
    // and four bytes of text.
    if (value.manufacturer != "")
        size += STRING.encodedSizeWithTag(1, value.manufacturer)
    
    if (value.model != "")
        size += STRING.encodedSizeWithTag(2, value.model)
    
    if (value.version != "")
        size += STRING.encodedSizeWithTag(3, value.version)
    
    if (value.buildNumber != "")
        size += STRING.encodedSizeWithTag(4, value.buildNumber)
    
    if (value.androidAutoVersion != "")
        size += STRING.encodedSizeWithTag(5, value.androidAutoVersion)
    
    if (value.appVersion != "")
        size += STRING.encodedSizeWithTag(6, value.appVersion)
    
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: PhoneState): Unit {
    var _value = value
    if (_value.manufacturer != "")
        STRING.encodeWithTag(writer, 1, _value.manufacturer)
    
    if (_value.model != "")
        STRING.encodeWithTag(writer, 2, _value.model)
    
    if (_value.version != "")
        STRING.encodeWithTag(writer, 3, _value.version)
    
    if (_value.buildNumber != "")
        STRING.encodeWithTag(writer, 4, _value.buildNumber)
    
    if (_value.androidAutoVersion != "")
        STRING.encodeWithTag(writer, 5, _value.androidAutoVersion)
    
    if (_value.appVersion != "")
        STRING.encodeWithTag(writer, 6, _value.appVersion)
    
    // Unknown bytes trail the known fields, matching where encodedSize counted them.
    writer.writeBytes(_value.unknownFields)
  }

  // The reverse writer gets the unknown fields first, then the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: PhoneState): Unit {
    var _value = value
    // The reverse writer places each write before the previous one, so unknowns first and then
    // tags 6 down to 1 give the same final layout as the forward encoder.
    writer.writeBytes(_value.unknownFields)
    if (_value.appVersion != "")
        STRING.encodeWithTag(writer, 6, _value.appVersion)
    
    if (_value.androidAutoVersion != "")
        STRING.encodeWithTag(writer, 5, _value.androidAutoVersion)
    
    if (_value.buildNumber != "")
        STRING.encodeWithTag(writer, 4, _value.buildNumber)
    
    if (_value.version != "")
        STRING.encodeWithTag(writer, 3, _value.version)
    
    if (_value.model != "")
        STRING.encodeWithTag(writer, 2, _value.model)
    
    if (_value.manufacturer != "")
        STRING.encodeWithTag(writer, 1, _value.manufacturer)
    
  }

  public override fun decode(reader: ProtoReader): PhoneState {
    // Each field starts empty so that a message lacking a tag decodes to the proto3 default rather
    // than failing.
    var manufacturer = ""
    var model = ""
    var version = ""
    var buildNumber = ""
    var androidAutoVersion = ""
    var appVersion = ""
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> manufacturer = STRING.decode(reader) 
        2 -> model = STRING.decode(reader) 
        3 -> version = STRING.decode(reader) 
        4 -> buildNumber = STRING.decode(reader) 
        5 -> androidAutoVersion = STRING.decode(reader) 
        6 -> appVersion = STRING.decode(reader) 
        else -> reader.readUnknownField(tag)
      }
    }
    
    return PhoneState(manufacturer!!,model!!,version!!,buildNumber!!,androidAutoVersion!!,appVersion!!,
        unknownFields)
  }

  /**
   * Redaction keeps all six strings and drops only the unknown bytes.
   */
  public override fun redact(`value`: PhoneState): PhoneState = PhoneState(value.manufacturer, value.model, value.version,
      value.buildNumber, value.androidAutoVersion, value.appVersion, ByteString.EMPTY)
}
