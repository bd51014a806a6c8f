/*
 * Turns the current update state, device, work progress, settings and update config into a new
 * FirmwareUpdateState for the update dialog. invoke reads the versions from the device and picks
 * the status text, the action label and the click handler. It first checks the transfer status,
 * then whether the device is connected, then whether the target firmware is already in the store.
 * Click handlers are method references on the OtaUpdateViewModel controller, so the dialog calls
 * back into it. state and info must be non-null, and config must be non-null whenever a connected
 * device reaches the update or download branch.
 */
package app.bradanor.ota

import android.support.v4.media.session.f0
import app.bradanor.R
import app.bradanor.background.UpdateConfig
import app.bradanor.util.StringResWithArgs
import app.bradanor.util.WorkProgress
import app.device.AppSettings
import app.device.BackendSyncResponse
import app.device.Device
import app.device.FirmwareInfo
import app.device.ReleaseTrack
import bluetooth.DownloadStatus
import app.aaw.CarplayType
import io.channel.com.bumptech.glide.z
import re.X
import re.k0

/**
 * invoke only reads these vars; UpdateCoroutine2 builds a fresh instance with new values for each
 * emission.
 */
class UpdateDialogCoroutine(
    val controller: OtaUpdateViewModel,
    var state: FirmwareUpdateState?,
    var product: Device?,
    var updateResult: WorkProgress?,
    var info: AppSettings?,
    var config: UpdateConfig?
) {
    operator fun invoke(unit: Unit): FirmwareUpdateState {
        val state = state as FirmwareUpdateState
        val product = product
        val updateResult = updateResult
        val settings = info as AppSettings
        val config = config

        val backendInfo: BackendSyncResponse? = product?.backendInfo

        // Same value as backendInfo?.currentFirmware, used only as the changelog fallback.
        val currentFirmware =
            if (product != null && product.backendInfo != null) product.backendInfo!!.currentFirmware else null
        // The reported device version, set to null when k0() returns true for it.
        var currentVersion = product?.deviceState?.version?.takeIf { !it.k0() }

        // A firmware the user has selected takes precedence over the backend's latest firmware.
        var versionToUpdateTo: FirmwareInfo? =
            product?.selectedFirmware ?: product?.backendInfo?.latestFirmware

        val deviceConnected = product != null && product.f0()

        val progressStatus: DownloadStatus? = updateResult?.status

        // The branches are checked in order, so any matched transfer status wins over the
        // connection and download checks; the five active statuses all offer Cancel wired to
        // cancelUpdate.
        val statusText: StringResWithArgs
        val actionText: StringResWithArgs
        val action: (() -> Unit)?
        if (progressStatus == DownloadStatus.DOWNLOADING) {
            statusText = StringResWithArgs(R.string.app_device_updating)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = controller::cancelUpdate
        } else if (progressStatus == DownloadStatus.DOWNLOAD_COMPLETE) {
            // The non-null assertion holds because progressStatus is only non-null when
            // updateResult is.
            statusText = StringResWithArgs(R.string.app_download_completed, updateResult!!.progress)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = controller::cancelUpdate
        } else if (progressStatus == DownloadStatus.UPLOADING) {
            statusText = StringResWithArgs(R.string.app_device_uploading_prefix)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = controller::cancelUpdate
        } else if (progressStatus == DownloadStatus.UPLOAD_COMPLETE) {
            statusText = StringResWithArgs(R.string.app_upload_completed)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = controller::cancelUpdate
        } else if (progressStatus == DownloadStatus.UPDATE_IN_PROGRESS) {
            statusText = StringResWithArgs(R.string.app_firmware_update_running, updateResult!!.progress)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = controller::cancelUpdate
        } else if (progressStatus == DownloadStatus.UPDATE_SUCCEEDED) {
            // After success the label still reads Cancel, but no handler is attached.
            statusText = StringResWithArgs(R.string.app_firmware_update_succeeded)
            actionText = StringResWithArgs(R.string.app_cancel)
            action = null
        } else if (!deviceConnected) {
            // This branch is reached only when no transfer status matched, and a disconnected
            // device shows Update now with no handler.
            statusText = StringResWithArgs(R.string.app_firmware_error_not_connected)
            actionText = StringResWithArgs(R.string.app_update_now)
            action = null
        } else if (versionToUpdateTo != null && controller.firmwareStore.findDownloaded(versionToUpdateTo) != null) {
            statusText = if (progressStatus == DownloadStatus.UPDATE_FAILED) {
                StringResWithArgs(R.string.app_firmware_update_failed)
            } else {
                StringResWithArgs(R.string.app_firmware_update_available)
            }
            actionText = StringResWithArgs(R.string.app_update_now)
            // config is asserted non-null here and throws if it is missing. The version checks
            // compare z() of each side against z() of "6.0.0", with a missing version treated as
            // an empty string.
            action = if (config!!.vpnRequired) {
                controller::showVPNDialog
            } else if (versionToUpdateTo.version.orEmpty()
                    .z() >= "6.0.0".z()
                && currentVersion.orEmpty()
                    .z() < "6.0.0".z()
                && product != null
                && product.deviceState != null
                && product.deviceState.hardwareModel != null
                && product.deviceState.hardwareModel!!.X("cs317", false)
                && product.deviceState.config?.carplayConfig?.enabled == true
            ) {
                // Crossing 6.0.0 on cs317 hardware with CarPlay enabled: warn first if a CarPlay car is paired
                if (product.deviceState.cars.any { it.protocol == CarplayType.CP }) {
                    controller::showRemovedCarplaySupportDialog
                } else {
                    controller::startUpdate
                }
            } else {
                controller::startUpdate
            }
        } else {
            // Also reached when there is no target version at all; DOWNLOAD_FAILED swaps in the
            // failure text.
            statusText = if (progressStatus == DownloadStatus.DOWNLOAD_FAILED) {
                StringResWithArgs(R.string.app_device_download_failed)
            } else {
                StringResWithArgs(R.string.app_update_available)
            }
            actionText = StringResWithArgs(R.string.app_download_now)
            // On a metered network, a confirmation dialog is shown before the download starts.
            action = if (config!!.meteredNetwork) {
                controller::showMeteredNetworkDialog
            } else {
                controller::startDownloadNow
            }
        }

        // Progress falls back to 0 when there is no work progress. The changelog prefers the
        // latest firmware, then the current firmware, and otherwise is empty.
        return state.copy(
            progress = updateResult?.progress ?: 0,
            statusText = statusText,
            actionText = actionText,
            currentVersion = currentVersion,
            versionToUpdateTo = versionToUpdateTo?.version,
            deviceConnected = deviceConnected,
            changelog = product?.backendInfo?.latestFirmware?.changelog
                ?: (if (currentFirmware != null) currentFirmware.changelog else ""),
            autoDownloadFirmware = settings.autoDownloadFirmware,
            autoUpdateFirmware = settings.autoUpdateFirmware,
            releaseTrack = backendInfo?.releaseTrack ?: ReleaseTrack.NONE,
            action = action
        )
    }
}
