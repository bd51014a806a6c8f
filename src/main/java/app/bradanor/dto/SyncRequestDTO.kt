package app.bradanor.dto

/**
 * deviceId is deprecated but still required, so callers must fill it alongside the optional
 * deviceMacAddress.
 */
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
     * An empty companion lets extension functions be declared on SyncRequestDTO itself.
     */
    companion object
}
