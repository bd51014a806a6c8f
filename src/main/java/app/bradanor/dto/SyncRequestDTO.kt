/*
 * Builds the request body for a sync from a device's proto SyncResponse plus app and phone
 * details. The data class only holds the fields. The factory on its empty companion fills them: it
 * copies serial, version, hardware and cars from the proto, reads the phone from android.os.Build,
 * and maps each history wrapper through ConfigDTO.from.
 */
package app.bradanor.dto

import android.os.Build
import app.bradanor.BuildConfig
import app.bradanor.proto.BradaNor
import app.bradanor.proto.Database

data class SyncRequestDTO(
    @Deprecated("renamed to deviceMacAddress") val deviceId: String,
    val deviceMacAddress: String? = null,
    val deviceSerial: String? = null,
    val deviceName: String? = null,
    val appVersion: String,
    val registrationToken: String? = null,
    val version: String,
    val hardwareModel: String? = null,
    val hardwareRevision: String? = null,
    val cars: List<CarDTO>,
    val phone: PhoneDTO? = null,
    val preparedConfigResult: PreparedConfigResultDTO? = null,
    val deviceInfoHistory: List<ConfigDTO>,
    val androidAutoVersion: String,
) {
    /**
     * Empty, so the from extension can be called as SyncRequestDTO.from.
     */
    companion object
}

/**
 * The address goes into both deviceId and deviceMacAddress. A prepared config result is sent only
 * when there is an id: id 7 with applied null gives PreparedConfigResultDTO(7, null), while a null
 * id drops the result.
 */
fun SyncRequestDTO.Companion.from(
    address: String,
    name: String,
    deviceInfo: BradaNor.SyncResponse,
    registrationToken: String?,
    preparedConfigId: Long?,
    preparedConfigApplied: Boolean?,
    deviceInfoHistory: List<Database.SyncResponseWrapper>,
    androidAutoVersion: String,
) = SyncRequestDTO(
    deviceId = address,
    deviceMacAddress = address,
    deviceSerial = deviceInfo.serial,
    deviceName = name,
    appVersion = BuildConfig.VERSION_NAME,
    registrationToken = registrationToken,
    version = deviceInfo.version,
    hardwareModel = deviceInfo.hardwareModel,
    hardwareRevision = deviceInfo.hardwareRevision,
    cars = deviceInfo.carsList.map { CarDTO.from(it) },
    phone = PhoneDTO(Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.DISPLAY),
    preparedConfigResult = preparedConfigId?.let { PreparedConfigResultDTO(it, preparedConfigApplied) },
    deviceInfoHistory = deviceInfoHistory.map { ConfigDTO.from(it) },
    androidAutoVersion = androidAutoVersion,
)
