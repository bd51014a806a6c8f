/*
 * Drives a companion-device pairing screen as one StateFlow of State values, each carrying the
 * strings and optional button actions the UI shows. findDevice asks the device manager for an
 * IntentSender and publishes it inside Searching. The activity result then goes to pairDevice,
 * which pairs the chosen Bluetooth device by address. After pairing in system settings instead,
 * checkNewDevice compares an earlier snapshot of addresses with the current list. Both paths may
 * apply default settings, wait, and end in Paired, while failures land in CouldNotPair, whose
 * actions restart the search or switch to manual pairing.
 */
package app.bradanor.views.setup.device

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.retry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@HiltViewModel
class PairAAWViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager
) : ViewModel() {

    /**
     * Each state fixes its own title, text and button label, so the UI can render from the state
     * alone; actions are null where a state supplies none.
     */
    sealed class State(
        @get:StringRes val title: Int,
        @get:StringRes val text: Int,
        @get:StringRes val primaryActionText: Int,
        val primaryAction: ((Activity) -> Unit)?,
        val secondaryAction: (() -> Unit)?
    ) {
        data object ManualPairing : State(
            R.string.pairing,
            R.string.pairing_desc,
            R.string.retry,
            null,
            null,
        )

        data object Paired : State(
            R.string.paired,
            R.string.paired_desc,
            R.string.retry,
            null,
            null,
        )

        data object Pairing : State(
            R.string.pairing,
            R.string.pairing_desc,
            R.string.retry,
            null,
            null,
        )

        class Searching(val sender: IntentSender? = null) : State(
            R.string.searching,
            R.string.searching_desc,
            R.string.retry,
            null,
            null,
        )

        class PairManually(primaryAction: () -> Unit) : State(
            R.string.manual_pair,
            R.string.manual_pair_desc,
            R.string.open_bluetooth_settings,
            { primaryAction() },
            null,
        )

        /**
         * The primary action retries the search with an Activity and the secondary one switches to
         * manual pairing; every failure path below builds it with exactly these two.
         */
        class CouldNotPair(
            primaryAction: (Activity) -> Unit,
            secondaryAction: () -> Unit
        ) : State(
            R.string.could_not_pair,
            R.string.could_not_pair_desc,
            R.string.retry,
            primaryAction,
            secondaryAction
        )
    }

    /**
     * The initial state is chosen once, at construction, and the manufacturer match ignores case,
     * so "OnePlus" counts.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(
        // These manufacturers start with manual pairing instead of searching.
        if (listOf("ONEPLUS", "OPPO").any { Build.MANUFACTURER.equals(it, true) }) {
            State.PairManually(::startManualPairing)
        } else {
            State.Searching()
        }
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * Only addresses are exposed, so a caller can keep a snapshot of this list and later hand it
     * to checkNewDevice.
     */
    val devices: Flow<List<String>> = deviceManager.devices.map { it.map { device -> device.address } }

    private fun startManualPairing() {
        _state.update { State.ManualPairing }
    }

    private var searchJob: Job? = null

    // A search still running is reused rather than started a second time.
    fun findDevice(activity: Activity): Job = searchJob?.takeIf { it.isActive } ?: viewModelScope.launch {
        try {
            _state.update { State.Searching() }
            // A search lasting over 15000 ms throws a timeout exception, which the catch below
            // turns into CouldNotPair.
            withTimeout(15000L) {
                deviceManager.findDevice(activity).let {
                    // Searching now holds the sender returned by the device manager; the plain
                    // Searching set just above holds none.
                    _state.update { _ -> State.Searching(it) }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not find device")
            _state.update { State.CouldNotPair(::findDevice, ::startManualPairing) }
        }
    }.also { searchJob = it }

    fun pairDevice(activityResult: ActivityResult, applyDefaultSettings: Boolean): Job = viewModelScope.launch {
        _state.update { State.Pairing }
        // A cancelled or failed chooser result skips the extras entirely and goes straight to
        // CouldNotPair.
        if (activityResult.resultCode != Activity.RESULT_OK) {
            Timber.e("Bluetooth scan activity result not OK")
            _state.update { State.CouldNotPair(::findDevice, ::startManualPairing) }
            return@launch
        }
        try {
            // From API 33 the typed getParcelableExtra overload is used; either branch ending in
            // null, or missing intent data, throws at the not-null assertions and is caught below.
            val device = (if (Build.VERSION.SDK_INT >= 33) {
                activityResult.data!!.getParcelableExtra(
                    CompanionDeviceManager.EXTRA_DEVICE,
                    BluetoothDevice::class.java
                )
            } else {
                activityResult.data!!.getParcelableExtra<BluetoothDevice>(CompanionDeviceManager.EXTRA_DEVICE)
            })!!
            deviceManager.pairDevice(device.address)
            if (applyDefaultSettings) {
                applyDefaultDeviceSettings()
            }
            // With default settings applied, Paired appears after at least 2000 + 5000 = 7000 ms.
            delay(5000L)
            _state.update { State.Paired }
        } catch (e: Exception) {
            Timber.e(e, "Could not pair to device")
            _state.update { State.CouldNotPair(::findDevice, ::startManualPairing) }
        }
    }

    fun checkNewDevice(
        devices: List<String>,
        applyDefaultSettings: Boolean
    ): Job = viewModelScope.launch {
        // Only the first emission of the device list is read. With a snapshot of ["A"] and a
        // current list of ["A", "B"], B is selected; if no address is new, the result is
        // CouldNotPair.
        val device = deviceManager.devices.first().firstOrNull { device ->
            !devices.contains(device.address)
        }
        if (device == null) {
            _state.update { State.CouldNotPair(::findDevice, ::startManualPairing) }
            return@launch
        } else {
            deviceManager.selectDevice(device.address)
            if (applyDefaultSettings) {
                applyDefaultDeviceSettings()
            }
            delay(5000L)
            _state.update { State.Paired }
        }
    }

    /**
     * Errors from the settings call are only logged, so pairing still continues to Paired when
     * applying defaults fails.
     */
    private suspend fun applyDefaultDeviceSettings() {
        try {
            delay(2000L)
            retry(3) {
                deviceManager.applyDefaultSettings()
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not apply default settings")
        }
    }
}
