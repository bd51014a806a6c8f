/*
 * Serialises and parses DeviceState messages with sixteen numbered fields: strings, nested Config,
 * WifiState and CertificateInfo messages, repeated CarInfo and PhoneInfo lists, a packed int list
 * of wifi channels and a string-to-string map. encodedSize and the forward encode call each
 * field's adapter in tag order, and the reverse encode uses exactly the opposite order, so all
 * three must be edited together. decode gathers values into locals, keeps unrecognised tags as
 * unknown bytes, and builds the DeviceState once the input is exhausted.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class SyncMessageAdapter(
  type: KClass<*>
) : ProtoAdapter<DeviceState>(FieldEncoding.LENGTH_DELIMITED, type, null, Syntax.PROTO_3, null) {
  /**
   * Built once per adapter on first use; it handles field 16 as repeated key/value entries with
   * string keys and string values.
   */
  val mapAdapter: ProtoAdapter<Map<String, String>> by lazy { newMapAdapter<String, String>(STRING, STRING) }

  /**
   * Sums the tagged size of every field plus the raw unknown bytes; this total must equal what
   * encode produces, because a writer uses it as the length prefix when this message is nested.
   */
  override fun encodedSize(value: DeviceState): Int {
      var size = value.unknownFields.size
      size += STRING.encodedSizeWithTag(1, value.serial)
      size += STRING.encodedSizeWithTag(2, value.version)
      size += Config.ADAPTER.encodedSizeWithTag(3, value.config)
      size += CarInfo.ADAPTER.asRepeated().encodedSizeWithTag(4, value.cars)
      size += STRING.encodedSizeWithTag(5, value.hardwareModel)
      size += STRING.encodedSizeWithTag(6, value.hardware_revision)
      size += STRING.encodedSizeWithTag(7, value.wifi_mac_address)
      size += STRING.encodedSizeWithTag(8, value.wifi_password)
      size += STRING.encodedSizeWithTag(9, value.wifi_chip)
      // Packed encoding puts all channel numbers in one length-delimited field 10 rather than one
      // tag per value.
      size += INT32.asPacked().encodedSizeWithTag(10, value.wifi_channels)
      size += PhoneInfo.ADAPTER.asRepeated().encodedSizeWithTag(11, value.phones)
      size += WifiState.ADAPTER.encodedSizeWithTag(12, value.wifi_state)
      size += CertificateInfo.ADAPTER.encodedSizeWithTag(13, value.certificate_info)
      size += STRING.encodedSizeWithTag(14, value.current_phone)
      size += STRING.encodedSizeWithTag(15, value.device_name)
      size += mapAdapter.encodedSizeWithTag(16, value.resources)
      return size
  }

  override fun encode(writer: ProtoWriter, value: DeviceState) {
      STRING.encodeWithTag(writer, 1, value.serial)
      STRING.encodeWithTag(writer, 2, value.version)
      Config.ADAPTER.encodeWithTag(writer, 3, value.config)
      CarInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.cars)
      STRING.encodeWithTag(writer, 5, value.hardwareModel)
      STRING.encodeWithTag(writer, 6, value.hardware_revision)
      STRING.encodeWithTag(writer, 7, value.wifi_mac_address)
      STRING.encodeWithTag(writer, 8, value.wifi_password)
      STRING.encodeWithTag(writer, 9, value.wifi_chip)
      INT32.asPacked().encodeWithTag(writer, 10, value.wifi_channels)
      PhoneInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.phones)
      WifiState.ADAPTER.encodeWithTag(writer, 12, value.wifi_state)
      CertificateInfo.ADAPTER.encodeWithTag(writer, 13, value.certificate_info)
      STRING.encodeWithTag(writer, 14, value.current_phone)
      STRING.encodeWithTag(writer, 15, value.device_name)
      mapAdapter.encodeWithTag(writer, 16, value.resources)
      // Unknown bytes go last, so unrecognised fields are re-emitted after the known ones.
      writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: DeviceState) {
      // The reverse writer prepends, so starting with the unknown bytes and field 16 and ending
      // with field 1 yields the same byte order as the forward encode.
      writer.writeBytes(value.unknownFields)
      mapAdapter.encodeWithTag(writer, 16, value.resources)
      STRING.encodeWithTag(writer, 15, value.device_name)
      STRING.encodeWithTag(writer, 14, value.current_phone)
      CertificateInfo.ADAPTER.encodeWithTag(writer, 13, value.certificate_info)
      WifiState.ADAPTER.encodeWithTag(writer, 12, value.wifi_state)
      PhoneInfo.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.phones)
      INT32.asPacked().encodeWithTag(writer, 10, value.wifi_channels)
      STRING.encodeWithTag(writer, 9, value.wifi_chip)
      STRING.encodeWithTag(writer, 8, value.wifi_password)
      STRING.encodeWithTag(writer, 7, value.wifi_mac_address)
      STRING.encodeWithTag(writer, 6, value.hardware_revision)
      STRING.encodeWithTag(writer, 5, value.hardwareModel)
      CarInfo.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.cars)
      Config.ADAPTER.encodeWithTag(writer, 3, value.config)
      STRING.encodeWithTag(writer, 2, value.version)
      STRING.encodeWithTag(writer, 1, value.serial)
  }

  override fun decode(reader: ProtoReader): DeviceState {
      var serial: String? = null
      var version: String? = null
      var config: app.aaw.Config? = null
      // Repeated and map fields start empty rather than null, so input without those tags still
      // yields empty collections.
      val cars = mutableListOf<CarInfo>()
      var hardwareModel: String? = null
      var hardware_revision: String? = null
      var wifi_mac_address: String? = null
      var wifi_password: String? = null
      var wifi_chip: String? = null
      // Stays null until the first tag 10 arrives, so no list is allocated when the field is
      // absent; the constructor call substitutes emptyList().
      var wifi_channels: MutableList<Int>? = null
      val phones = mutableListOf<PhoneInfo>()
      var wifi_state: app.aaw.WifiState? = null
      var certificate_info: CertificateInfo? = null
      var current_phone: String? = null
      var device_name: String? = null
      val resources = mutableMapOf<String, String>()
      val unknownFields = reader.forEachTag { tag ->
          when (tag) {
              1 -> serial = STRING.decode(reader)
              2 -> version = STRING.decode(reader)
              // Each tag 3 replaces the earlier Config instead of merging into it, as with the
              // other single-value fields, so the last occurrence wins.
              3 -> config = Config.ADAPTER.decode(reader)
              4 -> cars.add(CarInfo.ADAPTER.decode(reader))
              5 -> hardwareModel = STRING.decode(reader)
              6 -> hardware_revision = STRING.decode(reader)
              7 -> wifi_mac_address = STRING.decode(reader)
              8 -> wifi_password = STRING.decode(reader)
              9 -> wifi_chip = STRING.decode(reader)
              // Appends one value per tag-10 callback, so values from several packed or unpacked
              // runs accumulate in arrival order.
              10 -> {
                  if (wifi_channels == null) {
                      // Presize from the remaining field length; each element takes at least one byte.
                      val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                          .coerceAtMost(Int.MAX_VALUE.toLong())
                          .toInt()
                      wifi_channels = ArrayList(initialCapacity)
                  }
                  wifi_channels!! += INT32.decode(reader)
              }

              11 -> phones.add(PhoneInfo.ADAPTER.decode(reader))
              12 -> wifi_state = app.aaw.WifiState.ADAPTER.decode(reader)
              13 -> certificate_info = CertificateInfo.ADAPTER.decode(reader)
              14 -> current_phone = STRING.decode(reader)
              15 -> device_name = STRING.decode(reader)
              // Entries are merged with putAll, so a key seen twice keeps the later value.
              16 -> resources.putAll(mapAdapter.decode(reader))
              else -> reader.readUnknownField(tag)
          }
      }
      // Arguments are positional and must follow the DeviceState constructor's parameter order,
      // with unknownFields last.
      return DeviceState(serial, version, config, cars, hardwareModel, hardware_revision, wifi_mac_address, wifi_password, wifi_chip, wifi_channels ?: emptyList(), phones, wifi_state, certificate_info, current_phone, device_name, resources, unknownFields)
  }

  /**
   * Only the unknown bytes are dropped; every declared field, including the nested messages, is
   * copied as is.
   */
  override fun redact(value: DeviceState): DeviceState = value.copy(unknownFields = ByteString.EMPTY)
}
