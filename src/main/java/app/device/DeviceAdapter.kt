/*
 * Converts Device records to and from the proto3 wire format, using tags 1 to 7 and 11 to 14.
 * encodedSize, both encode overloads and decode share one rule: a string equal to "", a false
 * flag, a zero Long or a null message is never written, and decode starts each field at that same
 * default, so omitted fields come back unchanged. Bytes under unrecognized tags are gathered on
 * decode and written back after the known fields. redact returns a copy with the backend part
 * redacted and the unknown bytes dropped.
 */
package app.device

import app.aaw.DeviceState
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Device's companion passes null for identity, and the cast lets that through because the target
 * type is nullable.
 */
class DeviceAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<*>,
  syntax: Syntax,
  identity: Any?,
) : ProtoAdapter<Device>(
  fieldEncoding,
  type,
  null,
  syntax,
  identity as Device?,
) {
  /**
   * Must agree byte for byte with encode, since length prefixes are taken from it. For example,
   * address "ab" costs 1 key byte, 1 length byte and 2 data bytes, which makes 4.
   */
  override fun encodedSize(`value`: Device): Int {
    val lastVersionUpdate = value.lastVersionUpdate
    val lastVersionNotification = value.lastVersionNotification
    val bootstrapDeviceAddress = value.bootstrapDeviceAddress
    val name = value.name
    // Unknown bytes are counted raw, with no tag of their own, because encode writes them back
    // exactly as they were read.
    var size = value.unknownFields.size
    if (value.address != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(1, value.address)
    if (name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, name)
    if (value.deviceState != null) size +=
        DeviceState.ADAPTER.encodedSizeWithTag(3, value.deviceState)
    if (value.bootstrapEnabled) size +=
        ProtoAdapter.BOOL.encodedSizeWithTag(4, value.bootstrapEnabled)
    if (bootstrapDeviceAddress != "") size +=
        ProtoAdapter.STRING.encodedSizeWithTag(5, bootstrapDeviceAddress)
    if (lastVersionNotification !=
        "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, lastVersionNotification)
    // A negative value encodes as a ten-byte varint, so the field then costs eleven bytes with its
    // key.
    if (value.lastSyncBackend != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(7,
        value.lastSyncBackend)
    // Tag 11 still fits a one-byte key, (11 shl 3) or 0 = 88; every tag up to 15 does.
    if (value.lastSyncDevice != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(11,
        value.lastSyncDevice)
    if (lastVersionUpdate !=
        "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, lastVersionUpdate)
    if (value.selectedFirmware != null) size +=
        FirmwareInfo.ADAPTER.encodedSizeWithTag(13, value.selectedFirmware)
    if (value.backendInfo != null) size +=
        BackendSyncResponse.ADAPTER.encodedSizeWithTag(14, value.backendInfo)
    return size
  }

  /**
   * Writes fields in ascending tag order and the unknown bytes last; each condition must match
   * encodedSize or an enclosing length prefix would be wrong.
   */
  override fun encode(writer: ProtoWriter, `value`: Device) {
    val lastVersionUpdate = value.lastVersionUpdate
    val lastVersionNotification = value.lastVersionNotification
    val bootstrapDeviceAddress = value.bootstrapDeviceAddress
    val name = value.name
    if (value.address != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.address)
    if (name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, name)
    if (value.deviceState != null) DeviceState.ADAPTER.encodeWithTag(writer, 3,
        value.deviceState)
    if (value.bootstrapEnabled) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
        value.bootstrapEnabled)
    if (bootstrapDeviceAddress != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
        bootstrapDeviceAddress)
    if (lastVersionNotification !=
        "") ProtoAdapter.STRING.encodeWithTag(writer, 6, lastVersionNotification)
    if (value.lastSyncBackend != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
        value.lastSyncBackend)
    if (value.lastSyncDevice != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11,
        value.lastSyncDevice)
    if (lastVersionUpdate != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
        lastVersionUpdate)
    if (value.selectedFirmware != null) FirmwareInfo.ADAPTER.encodeWithTag(writer, 13,
        value.selectedFirmware)
    if (value.backendInfo != null) BackendSyncResponse.ADAPTER.encodeWithTag(writer, 14,
        value.backendInfo)
    writer.writeBytes(value.unknownFields)
  }

  // The reverse writer takes the fields in descending tag order.
  override fun encode(writer: ReverseProtoWriter, `value`: Device) {
    val address = value.address
    val name = value.name
    val bootstrapDeviceAddress = value.bootstrapDeviceAddress
    val lastVersionNotification = value.lastVersionNotification
    val lastVersionUpdate = value.lastVersionUpdate
    // Written first because this writer fills its output from the end, so the unknown bytes land
    // after all known fields, just as in the forward encode.
    writer.writeBytes(value.unknownFields)
    if (value.backendInfo != null) BackendSyncResponse.ADAPTER.encodeWithTag(writer, 14,
        value.backendInfo)
    if (value.selectedFirmware != null) FirmwareInfo.ADAPTER.encodeWithTag(writer, 13,
        value.selectedFirmware)
    if (lastVersionUpdate != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
        lastVersionUpdate)
    if (value.lastSyncDevice != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 11,
        value.lastSyncDevice)
    if (value.lastSyncBackend != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 7,
        value.lastSyncBackend)
    if (lastVersionNotification !=
        "") ProtoAdapter.STRING.encodeWithTag(writer, 6, lastVersionNotification)
    if (bootstrapDeviceAddress != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
        bootstrapDeviceAddress)
    if (value.bootstrapEnabled) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
        value.bootstrapEnabled)
    if (value.deviceState != null) DeviceState.ADAPTER.encodeWithTag(writer, 3,
        value.deviceState)
    if (name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, name)
    if (address != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, address)
  }

  /**
   * Each local starts at the proto3 default, so a field absent from the input yields "", false, 0L
   * or null.
   */
  override fun decode(reader: ProtoReader): Device {
    val token = reader.beginMessage()
    var deviceState: DeviceState? = null
    var selectedFirmware: FirmwareInfo? = null
    var backendInfo: BackendSyncResponse? = null
    var name: String = ""
    var address: String = ""
    var bootstrapEnabled: Boolean = false
    var bootstrapDeviceAddress: String = ""
    var lastVersionNotification: String = ""
    var lastSyncBackend: Long = 0L
    var lastSyncDevice: Long = 0L
    var lastVersionUpdate: String = ""
    while (true) {
      val tag = reader.nextTag()
      // nextTag returns -1 once this message's bytes are used up.
      if (tag == -1) break
      // Tags 8, 9 and 10 have no branch and fall through to readUnknownField, which keeps their
      // bytes for unknownFields.
      when (tag) {
        // If a tag repeats, each branch overwrites the earlier value, so the last occurrence wins
        // and message fields are replaced rather than merged.
        1 -> address = ProtoAdapter.STRING.decode(reader)
        2 -> name = ProtoAdapter.STRING.decode(reader)
        3 -> deviceState = DeviceState.ADAPTER.decode(reader)
        4 -> bootstrapEnabled = ProtoAdapter.BOOL.decode(reader)
        5 -> bootstrapDeviceAddress = ProtoAdapter.STRING.decode(reader)
        6 -> lastVersionNotification = ProtoAdapter.STRING.decode(reader)
        7 -> lastSyncBackend = ProtoAdapter.INT64.decode(reader)
        11 -> lastSyncDevice = ProtoAdapter.INT64.decode(reader)
        12 -> lastVersionUpdate = ProtoAdapter.STRING.decode(reader)
        13 -> selectedFirmware = FirmwareInfo.ADAPTER.decode(reader)
        14 -> backendInfo = BackendSyncResponse.ADAPTER.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    // Has to follow the loop: it closes the nested read opened by beginMessage and returns the
    // bytes collected for unknown tags.
    val unknownFields = reader.endMessageAndGetUnknownFields(token)
    return Device(
      address = address,
      name = name,
      deviceState = deviceState,
      bootstrapEnabled = bootstrapEnabled,
      bootstrapDeviceAddress = bootstrapDeviceAddress,
      lastVersionNotification = lastVersionNotification,
      lastSyncBackend = lastSyncBackend,
      lastSyncDevice = lastSyncDevice,
      lastVersionUpdate = lastVersionUpdate,
      selectedFirmware = selectedFirmware,
      backendInfo = backendInfo,
      unknownFields = unknownFields
    )
  }

  /**
   * Only backendInfo goes through its own redact and the unknown bytes are cleared; all other
   * fields, selectedFirmware and deviceState included, are copied as they stand.
   */
  override fun redact(`value`: Device): Device = value.copy(
    backendInfo = value.backendInfo?.let(BackendSyncResponse.ADAPTER::redact),
    unknownFields = ByteString.EMPTY
  )
}
