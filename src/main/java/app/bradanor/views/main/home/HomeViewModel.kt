/*
 * Builds the home screen's state by merging the selected device with UI flags held locally, unsent
 * bug reports and the stored device record into one State flow. With no device selected, only
 * localState is exposed. Otherwise, combine recomputes the name, update flag, phones and dialog
 * whenever any source emits. Every user action writes to localState, and the change comes back out
 * through state. A separate flow decides whether an in-app review may be offered.
 */
package app.bradanor.views.main.home

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.proto.copy
import app.bradanor.proto.latestFirmwareOrNull
import app.bradanor.proto.selectPhone
import app.bradanor.proto.selectedFirmwareOrNull
import app.bradanor.repository.BugReportRepository
import app.bradanor.repository.DeviceRepository
import app.bradanor.repository.SettingsRepository
import app.bradanor.repository.StatisticsRepository
import app.bradanor.util.FirmwareVersion
import app.bradanor.util.isKoreaOrJapan
import app.bradanor.util.toSemVer
import app.bradanor.util.toState
import app.bradanor.views.shared.ErrorState

import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

import dagger.hilt.android.lifecycle.HiltViewModel

import java.time.Instant
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager,
    private val bugReportRepository: BugReportRepository,
    private val deviceRepository: DeviceRepository,
    private val statisticsRepository: StatisticsRepository,
    private val reviewManager: ReviewManager,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    /**
     * Holds the fields driven by user actions. While a device is selected, the combine below
     * overwrites the device-derived fields, so only the UI fields written here are visible.
     */
    private val localState = MutableStateFlow(State())

    /**
     * transformLatest cancels the inner flow when the selected device changes, so bug reports and
     * records from the previous device stop emitting.
     */
    val state = deviceManager.selectedDevice
        .transformLatest { device ->
            emitAll(
                if (device == null) {
                    localState
                } else {
                    // The name is split on dashes. For example, name "X-1234" with alias "Car"
                    // gives "Car\n1234", and a name equal to its alias gives just "1234". A name
                    // without a dash is kept whole.
                    val deviceName = device.name.split("-").last().let { name ->
                        if (device.name != device.alias) "${device.alias}\n${name}" else name
                    }
                    combine(
                        localState,
                        bugReportRepository.getNotSentByDeviceId(device.address),
                        deviceRepository.getByAddressAsFlow(device.address),
                    ) { state, bugReports, dbDevice ->
                        if (dbDevice == null) {
                            // Without a stored record, only selection and name are filled in.
                            // Version, phones and update flag keep whatever localState holds.
                            state.copy(
                                deviceSelected = true,
                                deviceName = deviceName,
                            )
                        } else {
                            val currentDeviceInfo = dbDevice.currentDeviceInfo
                            // A firmware chosen on the device record takes priority over the
                            // latest one reported by the backend.
                            val firmwareUpdate =
                                dbDevice.selectedFirmwareOrNull ?: dbDevice.backendInfo.latestFirmwareOrNull

                            val activeDialog = run {
                                // A locally set dialog wins. Only when none is open is the first
                                // unsent bug report shown, so after dismissDialog the bug report
                                // dialog returns while unsent reports remain.
                                state.activeDialog ?: bugReports.firstOrNull()?.let {
                                    Dialog.BugReport(
                                        bugReportId = it.id.toString(),
                                    )
                                }
                            }
                            val version = currentDeviceInfo.version
                            // updateAvailable needs both versions non-blank and unequal as plain
                            // strings. For example, "2.1.0" against "2.1.0" is false, and any
                            // difference at all is true.
                            state.copy(
                                deviceSelected = true,
                                deviceName = deviceName,
                                updateAvailable = version.isNotBlank() && firmwareUpdate != null
                                        && firmwareUpdate.version.isNotBlank()
                                        && firmwareUpdate.version != currentDeviceInfo.version,
                                version = version,
                                activeDialog = activeDialog,
                                thisPhone = currentDeviceInfo.phonesList.firstOrNull { it.isSelf },
                                connectedPhone = if (state.isConnected) {
                                    // The connected phone is looked up only after reload has set
                                    // isConnected. Until then it stays null.
                                    currentDeviceInfo.phonesList.firstOrNull { it.address == currentDeviceInfo.currentAaPhone }
                                } else {
                                    null
                                },
                                dongleModeEnabled = currentDeviceInfo.config.dongleMode,
                            )
                        }
                    }

                }
            )
        }
        .toState(viewModelScope, State())

    // interval of 1 month
    private val reviewInfo = combine(
        settingsRepository.getSettings(),
        statisticsRepository.data
    ) { settings, statistics ->
        if ((Instant.now().epochSecond - settings.lastInAppReviewShown) > 2592000 &&
            statistics.startedTroubleshooting == 0 &&
            statistics.successfulAAStarts > 5
        )
            // Requested only when the last review is old enough, troubleshooting was never started
            // and more than five starts succeeded. A failed request logs and yields null, so the
            // flow keeps emitting.
            try {
                reviewManager.requestReview()
            } catch (e: Exception) {
                Timber.e(e, "Could not request in-app review")
                null
            }
        else null
    }.toState(viewModelScope, null)

    /**
     * A null value means no review should be offered.
     */
    fun getReviewInfo() = reviewInfo

    /**
     * The timestamp is saved only when launchReview returns normally, so a failed launch leaves
     * the waiting period unchanged.
     */
    fun showReviewDialog(activity: Activity, reviewInfo: ReviewInfo) = viewModelScope.launch {
        try {
            reviewManager.launchReview(activity, reviewInfo)
        } catch (e: Exception) {
            Timber.e(e, "Could not launch in-app review")
            return@launch
        }
        // A failure to persist the timestamp is logged and swallowed, which means the review may
        // be offered again.
        try {
            settingsRepository.save {
                it.copy {
                    lastInAppReviewShown = Instant.now().epochSecond
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not launch in-app review")
        }
    }

    /**
     * isConnected is false during sync and becomes true only if sync returns. On failure, a
     * retryable error is set whose action calls reload again.
     */
    fun reload(): Job = viewModelScope.launch {
        try {
            localState.update {
                it.copy(
                    error = null,
                    isConnected = false
                )
            }
            deviceManager.sync()
            localState.update {
                it.copy(
                    isConnected = true
                )
            }
        } catch (e: Exception) {
            localState.update {
                it.copy(
                    error = ErrorState.Retryable(R.string.could_not_find_device) { reload() },
                    isConnected = false
                )
            }
        }
    }

    /**
     * Clears only the local dialog. A pending bug report can still be chosen by the combine above.
     */
    fun dismissDialog() {
        localState.update {
            it.copy(
                activeDialog = null
            )
        }
    }

    fun clearNavigation() {
        localState.update {
            it.copy(
                navigateTo = null
            )
        }
    }

    fun clearError() {
        localState.update {
            it.copy(
                error = null
            )
        }
    }

    fun navigate(route: String) {
        localState.update {
            it.copy(
                navigateTo = route
            )
        }
    }

    fun navigateToTroubleshooting() = viewModelScope.launch {
        // Raises the counter that reviewInfo requires to be zero, so starting troubleshooting
        // suppresses review offers.
        statisticsRepository.increaseStartedTroubleshooting()
        localState.update {
            it.copy(
                navigateTo = "troubleshooting/selection-screen"
            )
        }
    }

    /**
     * For example, id "42" gives route "send_bugreport?bugReportId=42".
     */
    fun navigateToBugReport(bugReportId: String) {
        localState.update {
            it.copy(
                navigateTo = "send_bugreport?bugReportId={bugReportId}".replace(
                    oldValue = "{bugReportId}",
                    newValue = bugReportId
                )
            )
        }
    }

    fun cancelBugReport(bugReportId: String) = viewModelScope.launch {
        bugReportRepository.delete(bugReportId)
    }

    fun navigateToPhones() {
        // Reads the derived state rather than localState. A null version, or a null result from
        // toSemVer, falls to the MenuNotAvailable dialog.
        if (state.value.version?.toSemVer()?.let { it >= FirmwareVersion.V2_0_0 } == true) {
            localState.update {
                it.copy(
                    navigateTo = "phones"
                )
            }
        } else {
            localState.update {
                it.copy(
                    activeDialog = Dialog.MenuNotAvailable
                )
            }
        }
    }

    /**
     * Requires thisPhone to be present. If it is null, the !! throws inside the try, so the dialog
     * is cleared and the non-retryable error is shown.
     */
    fun takeOverConnection() = viewModelScope.launch {
        try {
            localState.update {
                it.copy(
                    activeDialog = Dialog.SwitchingPhones
                )
            }
            deviceManager.selectPhone(
                selectPhone {
                    address = state.value.thisPhone!!.address
                }
            )
            // The SwitchingPhones dialog stays open for this fixed 8000 ms wait before the device
            // is synced again.
            delay(8000)
            deviceManager.sync()
            localState.update {
                it.copy(
                    activeDialog = null
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not take over connection")
            localState.update {
                it.copy(
                    activeDialog = null,
                    error = ErrorState.NonRetryable(R.string.take_over_error) { clearError() }
                )
            }
        }
    }

    fun navigateToDevices() {
        // Like navigateToPhones, this decides from the derived state, which is true only once a
        // device is selected.
        if (state.value.deviceSelected) {
            localState.update {
                it.copy(
                    navigateTo = "devices"
                )
            }
        } else {
            // With no device selected, the route depends on the default locale at the time of the
            // call.
            viewModelScope.launch {
                localState.update {
                    it.copy(
                        navigateTo = if (Locale.getDefault().isKoreaOrJapan()) "toyota_lexus_check" else
                            "plug_in_aaw"
                    )
                }
            }
        }
    }

    /**
     * These are the dialogs the home screen can show. Only BugReport carries data, namely the id
     * that navigateToBugReport and cancelBugReport take.
     */
    sealed class Dialog {
        data object SwitchingPhones : Dialog()
        data object MenuNotAvailable : Dialog()
        data class BugReport(val bugReportId: String) : Dialog()
    }

    /**
     * The defaults here are also the initial value of both state and localState, so the screen
     * starts unselected, disconnected and without a dialog.
     */
    data class State(
        val deviceSelected: Boolean = false,
        val deviceName: String = "",
        val updateAvailable: Boolean = false,
        val version: String? = null,
        val activeDialog: Dialog? = null,
        val connectedPhone: BradaNor.PhoneInfo? = null,
        val thisPhone: BradaNor.PhoneInfo? = null,
        val dongleModeEnabled: Boolean = false,
        val error: ErrorState? = null,
        val navigateTo: String? = null,
        val isConnected: Boolean = false,
    )
}
