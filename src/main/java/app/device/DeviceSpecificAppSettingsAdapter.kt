/*
 * Converts DeviceSpecificAppSettings to and from proto3 wire bytes, with the boolean flag at tag 1
 * and the nested CarSettings at tag 2, whose own adapter handles its bytes. encodedSize and both
 * encode methods skip the same defaults, false and null, so the reported size matches what is
 * written. decode starts from those defaults, fills in what the stream holds, and keeps any other
 * tag as unknown bytes.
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

internal class DeviceSpecificAppSettingsAdapter: ProtoAdapter<DeviceSpecificAppSettings> {
  public  constructor(fieldEncoding: FieldEncoding, type: KClass<*>?, syntax: Syntax,
      identity: DeviceSpecificAppSettings?) : super(fieldEncoding, type, null, syntax, identity)

  public override fun encodedSize(`value`: DeviceSpecificAppSettings): Int {
    var size = value.unknownFields.size
    // Example: a true flag adds 2 bytes, one for the tag-1 key and one for the varint value.
    if (value.unpairHUOnConnect != false)
        size += BOOL.encodedSizeWithTag(1, value.unpairHUOnConnect)
    
    if (value.carSettings != null)
        size += CarSettings.ADAPTER.encodedSizeWithTag(2, value.carSettings)
    return size
  }

  public override fun encode(writer: ProtoWriter, `value`: DeviceSpecificAppSettings): Unit {
    var _value = value
    if (_value.unpairHUOnConnect != false)
        BOOL.encodeWithTag(writer, 1, _value.unpairHUOnConnect)
    
    if (_value.carSettings != null)
        CarSettings.ADAPTER.encodeWithTag(writer, 2, _value.carSettings)
    // Unknown bytes go last, after the known fields, exactly as they were captured at decode.
    writer.writeBytes(_value.unknownFields)
  }

  // The reverse writer gets the unknown fields first, then the fields from last to first.
  public override fun encode(writer: ReverseProtoWriter, `value`: DeviceSpecificAppSettings): Unit {
    var _value = value
    // The reverse writer builds its buffer from the end backward, so this order yields the same
    // bytes as the forward encode.
    writer.writeBytes(_value.unknownFields)
    if (_value.carSettings != null)
        CarSettings.ADAPTER.encodeWithTag(writer, 2, _value.carSettings)
    if (_value.unpairHUOnConnect != false)
        BOOL.encodeWithTag(writer, 1, _value.unpairHUOnConnect)
    
  }

  public override fun decode(reader: ProtoReader): DeviceSpecificAppSettings {
    // If tag 1 is absent, the flag stays false, the proto3 default.
    var unpairHUOnConnect: Boolean? = false
    var carSettings: CarSettings? = null
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> unpairHUOnConnect = BOOL.decode(reader) 
        // A repeated tag 2 replaces the earlier CarSettings instead of merging with it.
        2 -> carSettings = CarSettings.ADAPTER.decode(reader) 
        else -> reader.readUnknownField(tag)
      }
    }
    
    return DeviceSpecificAppSettings(unpairHUOnConnect!!,carSettings,
        unknownFields)
  }

  /**
   * Only the retained unknown bytes are dropped; the flag and carSettings pass through unchanged.
   */
  override fun redact(value: DeviceSpecificAppSettings): DeviceSpecificAppSettings = value.copy(unknownFields = ByteString.EMPTY)
}
