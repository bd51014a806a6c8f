/*
 * Immutable Wire protobuf message holding eleven optional vehicle and head-unit fields, plus any
 * unrecognised bytes kept as unknownFields. Instances are built through the constructor. They are
 * serialized and parsed by CarInfoAdapter through the shared ADAPTER, and compared, hashed and
 * printed by value. Every field is nullable, and a null field is left out of both the encoding and
 * toString. hashCode is computed once and cached in the base class.
 */
package app.aaw

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * 车辆信息数据结构
 *
 * 包含车型、车机、软件版本、HFP 地址和连接协议等信息。
 */
class CarInfo(
  car_model: String?,
  car_year: String?,
  car_serial: ByteString?,
  head_unit_name: String?,
  head_unit_manufacturer: String?,
  head_unit_model: String?,
  software_build: String?,
  software_version: String?,
  hfp_mac_address: String?,
  protocol: CarplayType?,
  service_discovery: ByteString?,
  unknownFields: ByteString,
) : Message<CarInfo, Nothing>(ADAPTER, unknownFields) {
  @JvmField
  val carModel: String? = car_model

  @JvmField
  val carYear: String? = car_year

  /**
   * Raw bytes; toString prints them with ByteString's own formatting rather than through sanitize.
   */
  @JvmField
  val carSerial: ByteString? = car_serial

  @JvmField
  val headUnitName: String? = head_unit_name

  @JvmField
  val headUnitManufacturer: String? = head_unit_manufacturer

  @JvmField
  val headUnitModel: String? = head_unit_model

  @JvmField
  val softwareBuild: String? = software_build

  @JvmField
  val softwareVersion: String? = software_version

  @JvmField
  val hfpMacAddress: String? = hfp_mac_address

  /**
   * Enum-typed protocol; an unrecognised wire number never lands here, because
   * CarInfoAdapter.decode keeps it in unknownFields instead.
   */
  @JvmField
  val protocol: CarplayType? = protocol

  @JvmField
  val serviceDiscovery: ByteString? = service_discovery

  /**
   * Always throws, so a changed CarInfo must be built anew through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("Builders are deprecated and only available in proto2 syntax. Use copy() instead.")

  /**
   * Value equality over unknownFields and all eleven fields; two messages that differ only in
   * their preserved unknown bytes compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CarInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (carModel != other.carModel) return false
    if (carYear != other.carYear) return false
    if (carSerial != other.carSerial) return false
    if (headUnitName != other.headUnitName) return false
    if (headUnitManufacturer != other.headUnitManufacturer) return false
    if (headUnitModel != other.headUnitModel) return false
    if (softwareBuild != other.softwareBuild) return false
    if (softwareVersion != other.softwareVersion) return false
    if (hfpMacAddress != other.hfpMacAddress) return false
    if (protocol != other.protocol) return false
    if (serviceDiscovery != other.serviceDiscovery) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache in Message where 0 means not yet computed, so a hash that really
    // comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step folds one field in as result * 37 + fieldHash, with null counting as 0, so
      // position matters: swapping the carModel and carYear values changes the hash.
      result = result * 37 + (carModel?.hashCode() ?: 0)
      result = result * 37 + (carYear?.hashCode() ?: 0)
      result = result * 37 + (carSerial?.hashCode() ?: 0)
      result = result * 37 + (headUnitName?.hashCode() ?: 0)
      result = result * 37 + (headUnitManufacturer?.hashCode() ?: 0)
      result = result * 37 + (headUnitModel?.hashCode() ?: 0)
      result = result * 37 + (softwareBuild?.hashCode() ?: 0)
      result = result * 37 + (softwareVersion?.hashCode() ?: 0)
      result = result * 37 + (hfpMacAddress?.hashCode() ?: 0)
      result = result * 37 + (protocol?.hashCode() ?: 0)
      result = result * 37 + (serviceDiscovery?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists only non-null fields under their proto names, joined by ", " inside CarInfo{...}.
   * Strings go through sanitize, while ByteString and enum values use their own toString. With
   * only car_year set the result is CarInfo{car_year=...}; with nothing set it is CarInfo{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (carModel != null) result += """car_model=${sanitize(carModel)}"""
    if (carYear != null) result += """car_year=${sanitize(carYear)}"""
    if (carSerial != null) result += """car_serial=$carSerial"""
    if (headUnitName != null) result += """head_unit_name=${sanitize(headUnitName)}"""
    if (headUnitManufacturer != null) result +=
        """head_unit_manufacturer=${sanitize(headUnitManufacturer)}"""
    if (headUnitModel != null) result += """head_unit_model=${sanitize(headUnitModel)}"""
    if (softwareBuild != null) result += """software_build=${sanitize(softwareBuild)}"""
    if (softwareVersion != null) result +=
        """software_version=${sanitize(softwareVersion)}"""
    if (hfpMacAddress != null) result += """hfp_mac_address=${sanitize(hfpMacAddress)}"""
    if (protocol != null) result += """protocol=$protocol"""
    if (serviceDiscovery != null) result += """service_discovery=$serviceDiscovery"""
    return result.joinToString(", ", "CarInfo{", "}")
  }

  companion object {
    /**
     * Single shared adapter passed to the Message constructor of every instance, using
     * length-delimited encoding, proto3 syntax and no identity value.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<CarInfo> = CarInfoAdapter(FieldEncoding.LENGTH_DELIMITED, CarInfo::class, Syntax.PROTO_3, null)
  }
}
