/*
 * Drives the firmware update screen for the selected device. It merges view-local UI state with
 * four inputs into one State flow: the device's stored record, the progress of the unique
 * "OTAUpdate" work, app settings and the default network. From these it derives the versions,
 * whether an update exists, the status and action labels, and which callback the action button
 * runs. User actions launch coroutines on viewModelScope that call the device manager and write
 * loading, error, dialog and firmware list into localState, which then flows back through the same
 * combine. On a VPN or metered network, the action opens a dialog instead of starting the update
 * or download directly.
 */
package app.bradanor.views.main

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import app.bradanor.R
import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.dto.ReleaseTrackDto
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AAWNetworkManager
import app.bradanor.model.OTAStatus
import app.bradanor.proto.Database.AutoDownloadFirmware
import app.bradanor.proto.Database.Device
import app.bradanor.proto.Database.ReleaseTrack
import app.bradanor.proto.currentFirmwareOrNull
import app.bradanor.proto.latestFirmwareOrNull
import app.bradanor.proto.selectedFirmwareOrNull
import app.bradanor.repository.DeviceRepository
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.StringResWithArgs
import app.bradanor.util.WorkProgress
import app.bradanor.util.toState
import app.bradanor.util.toStringRes
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FirmwareUpdateViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager,
    internal val deviceRepository: DeviceRepository,
    private val workManager: WorkManager,
    private val settingsRepository: SettingsRepository,
    private val networkManager: AAWNetworkManager,
) : ViewModel() {

    /**
     * Snapshot handed to the screen. error is a string resource id where 0 means no error, which
     * is the value clearError restores. action is the callback for the main button and is null
     * when there is nothing to run. firmware holds the list loaded for the firmware selection
     * dialog.
     */
    data class State(
        val loading: Boolean = false,
        @StringRes val error: Int = 0,
        val progress: Int = 0,
        val statusText: StringResWithArgs = StringResWithArgs.EMPTY,
        val actionText: StringResWithArgs = StringResWithArgs.EMPTY,
        val currentVersion: String? = null,
        val latestVersion: String? = null,
        val updateAvailable: Boolean = false,
        val changelog: String = "",
        val autoDownloadFirmware: AutoDownloadFirmware = AutoDownloadFirmware.DISABLED,
        val autoUpdateFirmware: Boolean = false,
        val dialog: Dialog = Dialog.NONE,
        val action: (() -> Unit)? = null,
        val releaseTrack: ReleaseTrack = ReleaseTrack.UNRECOGNIZED,
        val firmware: List<AvailableFirmwareDTO> = emptyList()
    ) {

        /**
         * Only one dialog is open at a time, and NONE means none is open.
         */
        enum class Dialog {
            NONE, VPN, METERED_NETWORK, CHANGELOG, BETA_ENABLE, SELECT_FIRMWARE
        }

    }

    /**
     * Source for the fields that user actions set: loading, error, dialog and firmware. The
     * combine below overwrites the derived fields on every emission, so writing those fields here
     * has no lasting effect.
     */
    private val localState = MutableStateFlow(State())
    /**
     * flatMapLatest drops the previous device's repository subscription as soon as the selection
     * changes, so records from two devices never interleave.
     */
    private val selectedDeviceInfo: Flow<Device?> = deviceManager.selectedDevice.flatMapLatest {
        // With no device selected, a single null drops the previous device's entry.
        if (it != null) deviceRepository.getByAddressAsFlow(it.address) else flowOf(null)
    }
    /**
     * Only work enqueued under the unique name OTAUpdate is observed, and null stands for no such
     * work.
     */
    private val otaProgress: Flow<WorkProgress<OTAStatus>?> =
        WorkProgressFlow(workManager.getWorkInfosForUniqueWorkFlow("OTAUpdate"))
    /**
     * Recomputed whenever any of the five inputs emits. combine emits nothing until every input
     * has emitted once, and State() is the starting value given to toState.
     */
    val state = combine(
        localState, selectedDeviceInfo, otaProgress, settingsRepository.getSettings(),
        networkManager.defaultNetworkInfo
    ) { state, deviceInfo, otaStatus, settings, networkInfo ->
        val deviceBackendInfo =
            deviceInfo?.backendInfo
        // Used only as the changelog fallback when no target firmware is known.
        val currentFirmware = deviceBackendInfo?.currentFirmwareOrNull
        // The version the device itself reports; a blank string is treated as unknown.
        val currentVersion = deviceInfo?.currentDeviceInfo?.version?.takeIf { it.isNotBlank() }
        // A firmware the user picked explicitly takes priority over the backend's latest.
        val latestFirmware = deviceInfo?.selectedFirmwareOrNull
            ?: deviceBackendInfo?.latestFirmwareOrNull
        val latestVersion = latestFirmware?.version?.takeIf { it.isNotBlank() }
        // Versions are compared only for inequality, so any differing version counts, including an
        // older one. For example, current 1.2.0 with selected 1.1.0 gives true, 1.2.0 against
        // 1.2.0 gives false, and an unknown value on either side gives false.
        val updateAvailable =
            currentVersion != null && latestVersion != null && currentVersion != latestVersion
        var statusText: StringResWithArgs
        var actionText: StringResWithArgs
        var action: (() -> Unit)? = null
        // Every in-progress status offers a cancel label. No work, a finished or failed run, or
        // any status not listed falls through to the else branch.
        when (otaStatus?.status) {
            OTAStatus.DOWNLOAD_PENDING -> {
                statusText = toStringRes(R.string.ota_download_pending)
                actionText = toStringRes(R.string.cancel)
                action = ::cancelUpdate
            }

            OTAStatus.DOWNLOADING -> {
                statusText = toStringRes(R.string.ota_downloading, otaStatus.progress)
                actionText = toStringRes(R.string.cancel)
                action = ::cancelUpdate
            }

            OTAStatus.UPDATE_PENDING -> {
                statusText = toStringRes(R.string.ota_update_pending)
                actionText = toStringRes(R.string.cancel)
                action = ::cancelUpdate
            }

            OTAStatus.STARTING_UPDATE -> {
                statusText = toStringRes(R.string.ota_update_starting)
                actionText = toStringRes(R.string.cancel)
                action = ::cancelUpdate
            }

            OTAStatus.UPDATING -> {
                statusText = toStringRes(R.string.ota_updating, otaStatus.progress)
                actionText = toStringRes(R.string.cancel)
                action = ::cancelUpdate
            }

            // The cancel label is shown, but action stays null, so the button has nothing to run
            // at this stage.
            OTAStatus.WAIT_FOR_REBOOT -> {
                statusText = toStringRes(R.string.ota_wait_for_reboot)
                actionText = toStringRes(R.string.cancel)
            }

            else -> {
                // With an update available, the offered step is the update if deviceManager
                // already returns an update file for the target firmware, and the download
                // otherwise.
                if (updateAvailable) {
                    // getUpdateFile is called on every emission of the combine, not once.
                    if (latestFirmware != null && deviceManager.getUpdateFile(latestFirmware) != null) {
                        // Only UPDATE_FAILED changes the wording; the button still offers to start
                        // the update again.
                        statusText = if (otaStatus?.status == OTAStatus.UPDATE_FAILED) {
                            toStringRes(R.string.ota_update_failed)
                        } else {
                            toStringRes(R.string.ota_download_complete)
                        }
                        actionText = toStringRes(R.string.ota_start_update)
                        // On a VPN the button opens a dialog first instead of starting the update
                        // directly.
                        action = if (networkInfo.isVpn) {
                            ::showVPNDialog
                        } else {
                            ::startUpdate
                        }
                    } else {
                        // DOWNLOAD_FAILED changes only the status text; the offered action is
                        // still a download.
                        statusText = if (otaStatus?.status == OTAStatus.DOWNLOAD_FAILED) {
                            toStringRes(R.string.ota_download_failed)
                        } else {
                            toStringRes(R.string.ota_update_available)
                        }
                        actionText = toStringRes(R.string.ota_start_download)
                        // On a metered network the button opens a confirmation dialog instead of
                        // downloading immediately.
                        action = if (networkInfo.isMetered) {
                            ::showMeteredNetworkDialog
                        } else {
                            ::startDownloadNow
                        }
                    }
                } else {
                    // actionText is still filled in, but action stays null.
                    statusText = toStringRes(R.string.ota_no_update_available)
                    actionText = toStringRes(R.string.ota_start_update)
                }
            }
        }
        // With no OTA work the progress falls back to 0.
        val progress = otaStatus?.progress ?: 0
        // Prefers the target firmware's changelog, then the current firmware's, and finally an
        // empty string.
        val changelog =
            latestFirmware?.changelog ?: currentFirmware?.changelog ?: ""
        val autoDownloadFirmware = settings.autoDownloadFirmware
        val autoUpdateFirmware = settings.autoUpdateFirmware
        // Without backend info the track is UNRECOGNIZED, which toggleBeta treats as neither
        // track.
        val releaseTrack = deviceBackendInfo?.releaseTrack ?: ReleaseTrack.UNRECOGNIZED
        // Copying onto the local state keeps loading, error, dialog and firmware from user actions
        // while the derived fields are replaced.
        state.copy(
            progress = progress,
            statusText = statusText,
            actionText = actionText,
            currentVersion = currentVersion,
            latestVersion = latestVersion,
            updateAvailable = updateAvailable,
            changelog = changelog,
            autoDownloadFirmware = autoDownloadFirmware,
            autoUpdateFirmware = autoUpdateFirmware,
            action = action,
            releaseTrack = releaseTrack
        )
    }.toState(viewModelScope, State())

    internal fun showMeteredNetworkDialog() {
        localState.update { it.copy(dialog = State.Dialog.METERED_NETWORK) }
    }

    /**
     * The second argument to startFirmwareDownload is always false from this view model.
     */
    internal fun startDownloadNow() {
        startDownload(true)
    }

    /**
     * Closes any open dialog and shows loading only while the download is being started. Download
     * progress comes back through otaProgress, not from this call. Any exception clears loading
     * and sets the generic error.
     */
    fun startDownload(downloadNow: Boolean) {
        viewModelScope.launch {
            try {
                localState.update { it.copy(loading = true, dialog = State.Dialog.NONE) }
                deviceManager.startFirmwareDownload(downloadNow, false)
                localState.update { it.copy(loading = false) }
            } catch (e: Exception) {
                Timber.e(e, "Could not start download")
                localState.update {
                    it.copy(
                        loading = false,
                        error = R.string.an_error_occurred_please_try_again
                    )
                }
            }
        }
    }

    internal fun showVPNDialog() {
        localState.update { it.copy(dialog = State.Dialog.VPN) }
    }

    /**
     * Same loading, dialog and error handling as startDownload, but it calls
     * deviceManager.startUpdate.
     */
    fun startUpdate() {
        viewModelScope.launch {
            try {
                localState.update { it.copy(loading = true, dialog = State.Dialog.NONE) }
                deviceManager.startUpdate()
                localState.update { it.copy(loading = false) }
            } catch (e: Exception) {
                Timber.e(e, "Could not start update")
                localState.update {
                    it.copy(
                        loading = false,
                        error = R.string.an_error_occurred_please_try_again
                    )
                }
            }
        }
    }

    /**
     * Unlike the start methods, this leaves the dialog field untouched.
     */
    internal fun cancelUpdate() {
        viewModelScope.launch {
            try {
                localState.update { it.copy(loading = true) }
                deviceManager.cancelUpdate()
                localState.update { it.copy(loading = false) }
            } catch (e: Exception) {
                Timber.e(e, "Could not cancel update")
                localState.update {
                    it.copy(
                        loading = false,
                        error = R.string.an_error_occurred_please_try_again
                    )
                }
            }
        }
    }

    fun showDialog(dialog: State.Dialog) {
        localState.update { it.copy(dialog = dialog) }
    }

    /**
     * State reads this setting only from settingsRepository.getSettings() in the combine, never
     * from localState.
     */
    fun setAutoDownloadFirmware(state: AutoDownloadFirmware) {
        viewModelScope.launch {
            settingsRepository.save(SetAutoDownloadFirmwareSettings(state))
        }
    }

    /**
     * Like setAutoDownloadFirmware, the saved value reaches State only through the settings flow.
     */
    fun setAutoUpdateFirmware(state: Boolean) {
        viewModelScope.launch {
            settingsRepository.save(SetAutoUpdateFirmwareSettings(state))
        }
    }

    fun clearDialog() {
        localState.update { it.copy(dialog = State.Dialog.NONE) }
    }

    /**
     * Resets error to 0, the value that State treats as no error.
     */
    fun clearError() {
        localState.update { it.copy(error = 0) }
    }

    /**
     * Flips between the BETA and PRODUCTION tracks and then syncs the device with the backend.
     * Loading is set before the try, and every failure path, a missing device included, clears it
     * and shows the generic error.
     */
    fun toggleBeta() {
        viewModelScope.launch {
            localState.update { it.copy(loading = true, dialog = State.Dialog.NONE) }
            try {
                // Takes the device selected right now. If none is selected, error() throws
                // IllegalStateException, which the catch below turns into the generic error.
                val device = deviceManager.selectedDevice.firstOrNull() ?: kotlin.run {
                    error("Device is not set")
                }
                // The current track is read from the combined state. BETA maps to PRODUCTION,
                // PRODUCTION maps to BETA, and any other value maps to null.
                val releaseTrack = when (state.value.releaseTrack) {
                    ReleaseTrack.BETA -> ReleaseTrackDto.PRODUCTION
                    ReleaseTrack.PRODUCTION -> ReleaseTrackDto.BETA
                    else -> null
                }
                // With a null track no change is sent, but the sync below still runs.
                releaseTrack?.let { deviceManager.setReleaseTrack(device, it) }
                deviceManager.syncWithBackend(device)
                localState.update { it.copy(loading = false) }
            } catch (e: Exception) {
                Timber.e(e, "Could not set release track")
                localState.update {
                    it.copy(
                        loading = false,
                        error = R.string.an_error_occurred_please_try_again
                    )
                }
            }
        }
    }

    /**
     * Loads the firmware list and opens the selection dialog in one state update, so the dialog
     * never shows without its list. getAvailableFirmware runs inside the update lambda, which
     * MutableStateFlow.update may run more than once if localState changes concurrently.
     */
    fun showSelectFirmwareDialog() {
        viewModelScope.launch {
            localState.update { it.copy(loading = true) }
            try {
                localState.update {
                    it.copy(
                        loading = false,
                        dialog = State.Dialog.SELECT_FIRMWARE,
                        firmware = deviceManager.getAvailableFirmware()
                    )
                }
            } catch (e: Exception) {
                // A failure leaves the dialog unchanged and shows a firmware-specific error
                // instead of the generic one.
                Timber.e(e, "Could not get available firmware")
                localState.update {
                    it.copy(
                        loading = false,
                        error = R.string.could_not_load_firmware
                    )
                }
            }
        }
    }

    /**
     * A failure here is logged and the generic error is shown. The dialog closes either way.
     */
    fun selectFirmware(firmware: AvailableFirmwareDTO) {
        // The chosen firmware is not written to localState. The target version in State comes from
        // the device record's selected firmware, which the combine prefers over the backend's
        // latest.
        viewModelScope.launch {
            try {
                deviceManager.selectFirmware(firmware)
            } catch (e: Exception) {
                Timber.e(e, "Could not select firmware")
                localState.update { it.copy(error = R.string.an_error_occurred_please_try_again) }
            }
            localState.update { it.copy(dialog = State.Dialog.NONE) }
        }
    }

}
