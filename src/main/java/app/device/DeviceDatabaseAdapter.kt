/*
 * Encodes a DeviceDatabase as a run of tag-1 fields, each one a length-delimited Device handled by
 * Device.ADAPTER. Decoding reverses this, appending records in the order they appear, and keeps
 * any other tag's bytes as unknown fields.
 */
package app.device

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.redactElements
import kotlin.reflect.KClass
import okio.ByteString

class DeviceDatabaseAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<DeviceDatabase>(
  fieldEncoding,
  type,
  null,
  syntax,
  identity as DeviceDatabase?,
) {
  override fun encodedSize(`value`: DeviceDatabase): Int {
    var size = value.unknownFields.size
    // Repeated messages are not packed: each record gets its own key and length, and an empty list
    // adds zero bytes.
    size += Device.ADAPTER.asRepeated().encodedSizeWithTag(1, value.devices)
    return size
  }

  override fun encode(writer: ProtoWriter, `value`: DeviceDatabase) {
    Device.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, `value`: DeviceDatabase) {
    // Written before the list because the reverse writer places them after it in the output.
    writer.writeBytes(value.unknownFields)
    Device.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.devices)
  }

  override fun decode(reader: ProtoReader): DeviceDatabase {
    val devices = mutableListOf<Device>()
    val token = reader.beginMessage()
    while (true) {
      val tag = reader.nextTag()
      if (tag == -1) break
      when (tag) {
        // Each tag-1 occurrence appends one record, so tag-1 fields spread across the input are
        // gathered into one list.
        1 -> devices.add(Device.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return DeviceDatabase(
      devices = devices,
      unknownFields = unknownFields
    )
  }

  /**
   * redactElements runs Device's redact on each record in turn.
   */
  override fun redact(`value`: DeviceDatabase): DeviceDatabase = value.copy(
    devices = value.devices.redactElements(Device.ADAPTER),
    unknownFields = ByteString.EMPTY
  )
}
