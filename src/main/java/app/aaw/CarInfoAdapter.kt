/*
 * Serializes and parses CarInfo messages using protobuf field numbers 1 to 11. Most fields are
 * strings, fields 3 and 11 are bytes, and field 10 goes through the CarplayType adapter.
 * encodedSize, both encode variants and decode must agree on the same number-to-field mapping, so
 * changing a number in one place but not the others breaks round trips. Bytes that decode does not
 * recognise are collected into unknownFields and written back after the known fields, so they
 * survive a decode-encode cycle; redact returns a copy without them.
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

/**
 * 车辆信息的编解码适配器
 */
class CarInfoAdapter : ProtoAdapter<CarInfo> {
  /**
   * Passes null as the type URL to ProtoAdapter; CarInfo.ADAPTER builds the instance in use with
   * length-delimited encoding and proto3 syntax.
   */
  constructor(fieldEncoding: FieldEncoding, type: KClass<*>, syntax: Syntax, identity: CarInfo?): super(fieldEncoding, type, null, syntax, identity) 

  override fun encodedSize(`value`: CarInfo): Int {
    // Starts from the preserved unknown bytes and adds each field's tag-plus-value size. A null
    // field adds 0, so a message with no fields set and no unknown bytes measures 0.
    var size = value.unknownFields.size
    size += STRING.encodedSizeWithTag(1, value.carModel) 
    size += STRING.encodedSizeWithTag(2, value.carYear) 
    size += BYTES.encodedSizeWithTag(3, value.carSerial) 
    size += STRING.encodedSizeWithTag(4, value.headUnitName) 
    size += STRING.encodedSizeWithTag(5, value.headUnitManufacturer)
        
    size += STRING.encodedSizeWithTag(6, value.headUnitModel) 
    size += STRING.encodedSizeWithTag(7, value.softwareBuild) 
    size += STRING.encodedSizeWithTag(8, value.softwareVersion) 
    size += STRING.encodedSizeWithTag(9, value.hfpMacAddress) 
    size += CarplayType.ADAPTER.encodedSizeWithTag(10, value.protocol) 
    size += BYTES.encodedSizeWithTag(11, value.serviceDiscovery) 
    return size
  }

  /**
   * Forward writer: fields go out in ascending number order and the unknown bytes come last, so
   * the byte count matches encodedSize.
   */
  override fun encode(writer: ProtoWriter, `value`: CarInfo) {
    STRING.encodeWithTag(writer, 1, value.carModel) 
    STRING.encodeWithTag(writer, 2, value.carYear) 
    BYTES.encodeWithTag(writer, 3, value.carSerial) 
    STRING.encodeWithTag(writer, 4, value.headUnitName) 
    STRING.encodeWithTag(writer, 5,
        value.headUnitManufacturer) 
    STRING.encodeWithTag(writer, 6, value.headUnitModel) 
    STRING.encodeWithTag(writer, 7, value.softwareBuild) 
    STRING.encodeWithTag(writer, 8, value.softwareVersion) 
    STRING.encodeWithTag(writer, 9, value.hfpMacAddress) 
    CarplayType.ADAPTER.encodeWithTag(writer, 10, value.protocol) 
    BYTES.encodeWithTag(writer, 11, value.serviceDiscovery) 
    writer.writeBytes(value.unknownFields)
  }

  /**
   * ReverseProtoWriter fills its buffer from the end, so the steps run backwards (unknown bytes
   * first, field 1 last) to give the same byte layout as the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, `value`: CarInfo) {
    writer.writeBytes(value.unknownFields)
    BYTES.encodeWithTag(writer, 11, value.serviceDiscovery) 
    CarplayType.ADAPTER.encodeWithTag(writer, 10, value.protocol) 
    STRING.encodeWithTag(writer, 9, value.hfpMacAddress) 
    STRING.encodeWithTag(writer, 8, value.softwareVersion) 
    STRING.encodeWithTag(writer, 7, value.softwareBuild) 
    STRING.encodeWithTag(writer, 6, value.headUnitModel) 
    STRING.encodeWithTag(writer, 5,
        value.headUnitManufacturer) 
    STRING.encodeWithTag(writer, 4, value.headUnitName) 
    BYTES.encodeWithTag(writer, 3, value.carSerial) 
    STRING.encodeWithTag(writer, 2, value.carYear) 
    STRING.encodeWithTag(writer, 1, value.carModel) 
  }

  /**
   * Every field starts null and stays null if its tag never appears. A repeated tag overwrites the
   * earlier value, so carModel sent as "A" then "B" ends up as "B".
   */
  override fun decode(reader: ProtoReader): CarInfo {
    var carModel: String? = null
    var carYear: String? = null
    var carSerial: ByteString? = null
    var headUnitName: String? = null
    var headUnitManufacturer: String? = null
    var headUnitModel: String? = null
    var softwareBuild: String? = null
    var softwareVersion: String? = null
    var hfpMacAddress: String? = null
    var protocol: CarplayType? = null
    var serviceDiscovery: ByteString? = null
    // forEachTag walks the message's tags and returns the bytes gathered by readUnknownField and
    // addUnknownField as the unknownFields ByteString.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> carModel = STRING.decode(reader)
        2 -> carYear = STRING.decode(reader)
        3 -> carSerial = BYTES.decode(reader)
        4 -> headUnitName = STRING.decode(reader)
        5 -> headUnitManufacturer = STRING.decode(reader)
        6 -> headUnitModel = STRING.decode(reader)
        7 -> softwareBuild = STRING.decode(reader)
        8 -> softwareVersion = STRING.decode(reader)
        9 -> hfpMacAddress = STRING.decode(reader)
        // A number that CarplayType does not define raises EnumConstantNotFoundException. Its raw
        // value is then stored as a varint unknown field under tag 10, which leaves protocol null
        // but keeps the value for re-encoding.
        10 -> try {
          protocol = CarplayType.ADAPTER.decode(reader)
        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        11 -> serviceDiscovery = BYTES.decode(reader)
        else -> reader.readUnknownField(tag)
      }
    }
    return CarInfo(
      car_model = carModel,
      car_year = carYear,
      car_serial = carSerial,
      head_unit_name = headUnitName,
      head_unit_manufacturer = headUnitManufacturer,
      head_unit_model = headUnitModel,
      software_build = softwareBuild,
      software_version = softwareVersion,
      hfp_mac_address = hfpMacAddress,
      protocol = protocol,
      service_discovery = serviceDiscovery,
      unknownFields = unknownFields
    )
  }

  /**
   * Copies every known field unchanged and drops only the unknown bytes.
   */
  override fun redact(value: CarInfo): CarInfo = CarInfo(value.carModel, value.carYear, value.carSerial, value.headUnitName, value.headUnitManufacturer, value.headUnitModel, value.softwareBuild, value.softwareVersion, value.hfpMacAddress, value.protocol, value.serviceDiscovery, ByteString.EMPTY)
}
