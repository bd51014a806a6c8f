/*
 * Refreshes backend data for the device whose id is stored under DEVICE_ID: it looks the device up
 * in the repository, applies app settings through the sync coordinator and then starts a firmware
 * download through the device controller. Unlike the Hilt workers, it takes its collaborators
 * through a plain constructor, so whatever creates it must pass them in.
 */
package app.bradanor.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.bradanor.background.BackendSyncCoordinator
import app.bradanor.background.DeviceController
import app.bradanor.background.KeyedFlow
import app.bradanor.device.DeviceRepository
import app.device.Device
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import logging.Logger3
import results.CancelledResult
import results.FailureResult
import results.SuccessResult
import settings.SettingsStore

class BackendInfoUpdateWorker(
    context: Context,
    workerParams: WorkerParameters,
    val backendManager: BackendSyncCoordinator,
    val aawDeviceManager: DeviceController,
    val deviceRepository: DeviceRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        try {
            val deviceId: String? = SettingsStore.get("DEVICE_ID")
            if (deviceId == null) {
                Logger3.log.warn("Device id is null!")
                return CancelledResult()
            }

            // first() takes only the current emission for this id; a null device skips both steps
            // yet still ends in SuccessResult.
            val storedDevice: Device? = KeyedFlow(deviceRepository.deviceStore, deviceId, 6).first()

            val inputDevice = storedDevice

            if (inputDevice != null) {
                backendManager.withAppSettings(inputDevice)
                aawDeviceManager.startFirmwareDownload(inputDevice)
            }

            Logger3.log.info("Backend info update complete")

            return SuccessResult()
        } catch (e: CancellationException) {
            Logger3.log.warn(e, "Backend info update cancelled")
            return CancelledResult()
        } catch (e: Exception) {
            Logger3.log.error(e, "Backend info update failed")
            return FailureResult.instance()
        }
    }
}
