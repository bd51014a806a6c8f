/*
 * Holds one immutable set of app settings: the selected device, several Boolean toggles, a country
 * string, an AutoDownloadFirmware choice, a Long for the last in-app review, and a map of
 * per-device values. It also takes an i_2 value, which goes to the j_2 base together with ADAPTER.
 * New instances come only from the constructor or from copy, which calls the constructor again, so
 * the init block runs for every instance. equals, hashCode and toString each cover the same nine
 * settings plus a(), so a new constructor setting must also be added to all three and to copy.
 */
package app.device

import Re.i_2
import x9.j_2
import x9.m_2

class AppSettings(
    @JvmField val selectedDevice: String,
    @JvmField val wirelessAAChecked: Boolean,
    @JvmField val batterySettingsChecked: Boolean,
    @JvmField val country: String,
    @JvmField val autoDownloadFirmware: AutoDownloadFirmware,
    @JvmField val lastInAppReviewShown: Long,
    @JvmField val autoUpdateFirmware: Boolean,
    @JvmField val enableWiFiMonitor: Boolean,
    deviceSpecificSettings: Map<String, Any?>,
    unknownFields: i_2,
) : j_2<AppSettings>(
    ADAPTER,
    unknownFields
) {
    /**
     * Declared without an initializer and assigned once in the init block below. It holds the
     * result of p4.f_2.z applied to the constructor argument, not the argument itself.
     */
    @JvmField
    val deviceSpecificSettings: Map<String, Any?>

    /**
     * Each parameter defaults to the current value, so copy(country = "x") changes only country,
     * and unknownFields defaults to this.a(). The map passes through the init block again, like
     * any constructor argument.
     */
    fun copy(
        selectedDevice: String = this.selectedDevice,
        wirelessAAChecked: Boolean = this.wirelessAAChecked,
        batterySettingsChecked: Boolean = this.batterySettingsChecked,
        country: String = this.country,
        autoDownloadFirmware: AutoDownloadFirmware = this.autoDownloadFirmware,
        lastInAppReviewShown: Long = this.lastInAppReviewShown,
        autoUpdateFirmware: Boolean = this.autoUpdateFirmware,
        enableWiFiMonitor: Boolean = this.enableWiFiMonitor,
        deviceSpecificSettings: Map<String, Any?> = this.deviceSpecificSettings,
        unknownFields: i_2 = this.a(),
    ): AppSettings = AppSettings(
        selectedDevice,
        wirelessAAChecked,
        batterySettingsChecked,
        country,
        autoDownloadFirmware,
        lastInAppReviewShown,
        autoUpdateFirmware,
        enableWiFiMonitor,
        deviceSpecificSettings,
        unknownFields
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AppSettings) return false
        // Compares a() first, then every setting in constructor order. The map uses Map equality,
        // so two maps with the same entries match whatever their insertion order.
        if (a() != other.a()) return false
        if (selectedDevice != other.selectedDevice) return false
        if (wirelessAAChecked != other.wirelessAAChecked) return false
        if (batterySettingsChecked != other.batterySettingsChecked) return false
        if (country != other.country) return false
        if (autoDownloadFirmware != other.autoDownloadFirmware) return false
        if (lastInAppReviewShown != other.lastInAppReviewShown) return false
        if (autoUpdateFirmware != other.autoUpdateFirmware) return false
        if (enableWiFiMonitor != other.enableWiFiMonitor) return false
        if (deviceSpecificSettings != other.deviceSpecificSettings) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not computed yet.
        var result = c
        // Each step multiplies by 37 and adds the next hash. If a() hashes to 1 and selectedDevice
        // to 2, the value after the selectedDevice step is 1*37+2 = 39. A total that comes out as
        // 0 is stored as 0, so it is computed again on every call.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + selectedDevice.hashCode()
            result = result * 37 + wirelessAAChecked.hashCode()
            result = result * 37 + batterySettingsChecked.hashCode()
            result = result * 37 + country.hashCode()
            result = result * 37 + autoDownloadFirmware.hashCode()
            result = result * 37 + lastInAppReviewShown.hashCode()
            result = result * 37 + autoUpdateFirmware.hashCode()
            result = result * 37 + enableWiFiMonitor.hashCode()
            result = result * 37 + deviceSpecificSettings.hashCode()
            c = result
        }

        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        result += "selectedDevice=" + selectedDevice
        result += "wirelessAAChecked=" + wirelessAAChecked
        result += "batterySettingsChecked=" + batterySettingsChecked
        result += "country=" + country
        result += "autoDownloadFirmware=" + autoDownloadFirmware
        result += "lastInAppReviewShown=" + lastInAppReviewShown
        result += "autoUpdateFirmware=" + autoUpdateFirmware
        result += "enableWiFiMonitor=" + enableWiFiMonitor
        // Only the map is dropped when empty; every other setting always prints, even when it is
        // false, zero or blank.
        if (deviceSpecificSettings.isNotEmpty()) result += "deviceSpecificSettings=" + deviceSpecificSettings
        return result.joinToString(", ", "AppSettings{", "}")
    }

    init {
        this.deviceSpecificSettings = p4.f_2.z("deviceSpecificSettings", deviceSpecificSettings)
    }

    /**
     * The j_2 base receives this ADAPTER on every constructor call, including the calls made by
     * copy.
     */
    companion object {
        @JvmField
        val ADAPTER: m_2<AppSettings> = AppSettingsAdapter(AppSettings::class)
    }
}
