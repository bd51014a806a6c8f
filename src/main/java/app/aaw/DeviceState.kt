/*
 * Holds one device's identity, Wi-Fi settings, integer lists and a string-keyed resource map as an
 * immutable Wire protobuf message, with encoding and decoding going through the companion ADAPTER.
 * The primary constructor copies every list and map into an immutable collection. The secondary
 * constructor fills the fixed strings itself and takes the rest from the caller, and each set bit
 * in mask blanks one field. For example, mask 0x202 gives a null version and empty wifiChannels
 * and keeps everything else. That constructor always leaves cars, wifiPassword, wifiState and
 * resources empty or null, whatever the mask. Because copy goes back through the primary
 * constructor, collections are copied again there too.
 */
package app.aaw

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class DeviceState(
    val serial: String?,
    val version: String?,
    val config: Config?,
    cars: List<Int>,
    val hardwareModel: String?,
    val hardwareRevision: String?,
    val wifiMacAddress: String?,
    val wifiPassword: String?,
    val wifiChip: String?,
    wifiChannels: List<Int>,
    phones: List<Int>,
    val wifiState: WifiState?,
    val certificateInfo: CertificateInfo?,
    val currentPhone: String?,
    val deviceName: String?,
    resources: Map<String, Any>,
    unknownFields: ByteString,
) : Message<DeviceState, Nothing>(ADAPTER, unknownFields) {
    /**
     * The copy means later changes to the caller's list cannot reach this message, and the name
     * string labels the field in any error the copy raises.
     */
    val cars: List<Int> = immutableCopyOf("cars", cars)

    val wifiChannels: List<Int> = immutableCopyOf("wifi_channels", wifiChannels)

    val phones: List<Int> = immutableCopyOf("phones", phones)

    /**
     * Values are typed Any, so equality and hashing of the map depend on each value's own equals
     * and hashCode.
     */
    val resources: Map<String, Any> = immutableCopyOf("resources", resources)

    // A set bit in mask replaces the matching value with null or an empty list.
    constructor(
        version: String?,
        config: Config?,
        wifiMacAddress: String?,
        wifiChannels: List<Int>,
        phones: List<Int>,
        certificateInfo: CertificateInfo?,
        deviceName: String?,
        mask: Int,
    ) : this(
        if ((mask and 0x1) != 0) null else "123456789",
        if ((mask and 0x2) != 0) null else version,
        if ((mask and 0x4) != 0) null else config,
        emptyList(),
        if ((mask and 0x10) != 0) null else "aaw2-prod",
        if ((mask and 0x20) != 0) null else "1.0",
        if ((mask and 0x40) != 0) null else wifiMacAddress,
        null,
        if ((mask and 0x100) != 0) null else "dummy",
        if ((mask and 0x200) != 0) emptyList() else wifiChannels,
        if ((mask and 0x400) != 0) emptyList() else phones,
        null,
        if ((mask and 0x1000) != 0) null else certificateInfo,
        if ((mask and 0x2000) != 0) null else "02:00:00:00:00:00",
        if ((mask and 0x4000) != 0) null else deviceName,
        emptyMap(),
        ByteString.EMPTY,
    )

    /**
     * Every parameter defaults to the current value, so callers name only the fields they change.
     * The result is a new instance whose collections are copied again, and unknownFields carry
     * over unless replaced.
     */
    fun copy(
        serial: String? = this.serial,
        version: String? = this.version,
        config: Config? = this.config,
        cars: List<Int> = this.cars,
        hardwareModel: String? = this.hardwareModel,
        hardwareRevision: String? = this.hardwareRevision,
        wifiMacAddress: String? = this.wifiMacAddress,
        wifiPassword: String? = this.wifiPassword,
        wifiChip: String? = this.wifiChip,
        wifiChannels: List<Int> = this.wifiChannels,
        phones: List<Int> = this.phones,
        wifiState: WifiState? = this.wifiState,
        certificateInfo: CertificateInfo? = this.certificateInfo,
        currentPhone: String? = this.currentPhone,
        deviceName: String? = this.deviceName,
        resources: Map<String, Any> = this.resources,
        unknownFields: ByteString = this.unknownFields,
        ): DeviceState {
        return DeviceState(
            serial = serial,
            version = version,
            config = config,
            cars = cars,
            hardwareModel = hardwareModel,
            hardwareRevision = hardwareRevision,
            wifiMacAddress = wifiMacAddress,
            wifiPassword = wifiPassword,
            wifiChip = wifiChip,
            wifiChannels = wifiChannels,
            phones = phones,
            wifiState = wifiState,
            certificateInfo = certificateInfo,
            currentPhone = currentPhone,
            deviceName = deviceName,
            resources = resources,
            unknownFields = unknownFields
        )
    }

    /**
     * There is no builder, so instances come only from the constructors or copy, and any caller of
     * newBuilder gets an AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * unknownFields are compared first, so two messages with identical known fields but different
     * unread bytes are not equal. Lists and the map compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceState) return false
        if (unknownFields != other.unknownFields) return false
        if (serial != other.serial) return false
        if (version != other.version) return false
        if (config != other.config) return false
        if (cars != other.cars) return false
        if (hardwareModel != other.hardwareModel) return false
        if (hardwareRevision != other.hardwareRevision) return false
        if (wifiMacAddress != other.wifiMacAddress) return false
        if (wifiPassword != other.wifiPassword) return false
        if (wifiChip != other.wifiChip) return false
        if (wifiChannels != other.wifiChannels) return false
        if (phones != other.phones) return false
        if (wifiState != other.wifiState) return false
        if (certificateInfo != other.certificateInfo) return false
        if (currentPhone != other.currentPhone) return false
        if (deviceName != other.deviceName) return false
        if (resources != other.resources) return false
        return true
    }

    /**
     * The hash is cached in the base message's hashCode slot, where 0 means not computed yet. A
     * message whose hash really comes out as 0 is recomputed on every call. Caching is sound only
     * because every field is immutable.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (serial?.hashCode() ?: 0)
            result = result * 37 + (version?.hashCode() ?: 0)
            result = result * 37 + (config?.hashCode() ?: 0)
            result = result * 37 + cars.hashCode()
            result = result * 37 + (hardwareModel?.hashCode() ?: 0)
            result = result * 37 + (hardwareRevision?.hashCode() ?: 0)
            result = result * 37 + (wifiMacAddress?.hashCode() ?: 0)
            result = result * 37 + (wifiPassword?.hashCode() ?: 0)
            result = result * 37 + (wifiChip?.hashCode() ?: 0)
            result = result * 37 + wifiChannels.hashCode()
            result = result * 37 + phones.hashCode()
            result = result * 37 + (wifiState?.hashCode() ?: 0)
            result = result * 37 + (certificateInfo?.hashCode() ?: 0)
            result = result * 37 + (currentPhone?.hashCode() ?: 0)
            result = result * 37 + (deviceName?.hashCode() ?: 0)
            result = result * 37 + resources.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Fields that are null or empty are left out, and strings pass through sanitize. For example,
     * with only serial and version set the result is DeviceState{serial=..., version=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (serial != null) result += """serial=${sanitize(serial)}"""
        if (version != null) result += """version=${sanitize(version)}"""
        if (config != null) result += """config=$config"""
        if (cars.isNotEmpty()) result += """cars=$cars"""
        if (hardwareModel != null) result += """hardware_model=${sanitize(hardwareModel)}"""
        if (hardwareRevision != null) result += """hardware_revision=${sanitize(hardwareRevision)}"""
        if (wifiMacAddress != null) result += """wifi_mac_address=${sanitize(wifiMacAddress)}"""
        if (wifiPassword != null) result += """wifi_password=${sanitize(wifiPassword)}"""
        if (wifiChip != null) result += """wifi_chip=${sanitize(wifiChip)}"""
        if (wifiChannels.isNotEmpty()) result += """wifi_channels=$wifiChannels"""
        if (phones.isNotEmpty()) result += """phones=$phones"""
        if (wifiState != null) result += """wifi_state=$wifiState"""
        if (certificateInfo != null) result += """certificate_info=$certificateInfo"""
        if (currentPhone != null) result += """current_phone=${sanitize(currentPhone)}"""
        if (deviceName != null) result += """device_name=${sanitize(deviceName)}"""
        if (resources.isNotEmpty()) result += """resources=$resources"""
        // With every field unset this yields just DeviceState{}.
        return result.joinToString(prefix = "DeviceState{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * JvmField exposes ADAPTER as a plain static field, so Java code can reach it without a
         * companion getter.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceState> = DeviceStateAdapter(DeviceState::class)
    }
}
