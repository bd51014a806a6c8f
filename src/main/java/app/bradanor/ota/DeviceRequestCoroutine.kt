/*
 * Dispatches on requestType: type 0 builds a DeviceRequest from the phone's address and priority,
 * and any other type builds a TransformFlow over the device info flow. Either way the result goes
 * to xe.m_2.m.
 */
package app.bradanor.ota

import app.bradanor.background.AppSettings
import app.aaw.PhoneInfo
import app.bradanor.background.DeviceRequest
import app.bradanor.background.TransformFlow

suspend fun deviceRequestCoroutine(
    requestType: Int,
    deviceManager: AppSettings,
    phoneInfo: PhoneInfo,
) {
    when (requestType) {
        0 -> {
            // Both address and priority must be non-null for type 0, or !! throws
            // NullPointerException.
            val deviceId = phoneInfo.address!!
            val code: Int = phoneInfo.priority!!

            val deviceListFlow = deviceManager.deviceInfoFlow
            xe.m_2.m(
                DeviceRequest(deviceListFlow, deviceId, code, deviceManager)
            )
        }
        else -> {
            // A null address is tolerated here and replaced by an empty query.
            val query = phoneInfo.address ?: ""
            xe.m_2.m(
                TransformFlow(deviceManager.deviceInfoFlow, deviceManager, query, 1)
            )
        }
    }
}
