/*
 * Runs one of four suspendable actions chosen by caseIndex, casting receiver and argument to
 * whatever that branch needs and reading enabled as a flag. Branch 0 disables the car settings
 * state, collects and validates settings, sends a restart request and then calls the callback. If
 * anything throws, it re-enables the state with an error text. Branches 1 and 2 pair a device on
 * the pairing view model, setting its state to failed or, after a delay, finished. Any other index
 * animates an AnimatedValue.
 */
package app.settings

import android.bluetooth.BluetoothDevice
import android.os.Build
import androidx.activity.result.ActivityResult
import app.bradanor.background.DeviceController
import app.aaw.ConfigHolder
import app.bradanor.ota.ActivityCallbackAdapter
import app.bradanor.ota.ViewModelActionRef
import app.devicepairing.PairingFailed
import app.devicepairing.PairingFinished
import app.devicepairing.PairingInProgress
import app.devicepairing.PairingViewModel
import app.device.Creator
import app.logging.LogHolder
import app.motion.AnimatedValue
import app.motion.AnimationSpecification
import app.text.ResourceText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/**
 * Each branch casts receiver and argument to its own types, so a mismatched pair throws
 * ClassCastException at the cast; enabled serves as validation flag, default-settings switch or
 * animation target.
 */
class DevicePairingCoroutine(private val caseIndex: Int, private val enabled: Boolean, private val receiver: Any, private val argument: Any?) {
    suspend fun invokeSuspend(): Any? {
        when (caseIndex) {
            0 -> {
                val vm = receiver as CarSettingsViewModel
                val repo = vm.repository
                val state = vm.state
                try {
                    // The state is disabled before any repository work and is re-enabled here only
                    // on the error path.
                    state.update { it.disable() }

                    val settings = repo.collectSettings(Creator.SETTINGS) {
                        validateSettings(it, enabled)
                    }

                    // A null device state throws IllegalStateException, which the catch below
                    // turns into the error state, so no restart request is sent.
                    checkNotNull(settings.deviceState) { "Device state is null" }
                    DeviceController.bradanorSsidPattern

                    repo.sendRequest(ConfigHolder.RESTART_REQUEST, null)
                    (argument as () -> Unit).invoke()
                    return Unit
                } catch (e: Exception) {
                    LogHolder.error(e, "Could not save settings")
                    state.update { it.enableWithError(ResourceText(2131952125)) }
                    return Unit
                }
            }
            1 -> {
                val s = receiver as PairingViewModel
                val devices = s.config.deviceFlow.first()
                // Pick the first known device whose address is not in the given list
                val list = argument as List<*>
                // Example: known addresses A and B with list [A] selects B; if every known address
                // is in the list, found is null and the failure state is shown.
                val found = devices.firstOrNull { !list.contains(it.address) }
                if (found == null) {
                    s.state.update {
                        PairingFailed(
                            ActivityCallbackAdapter(1, s, PairingViewModel::class.java, "findDevice", "findDevice(Landroid/app/Activity;)Lkotlinx/coroutines/Job;", 8, 1),
                            ViewModelActionRef(0, s, PairingViewModel::class.java, "startManualPairing", "startManualPairing()V", 0, 26)
                        )
                    }
                    return Unit
                }
                s.config.selectDevice(found.address)
                if (enabled) s.applyDefaultSettings()
                // PairingFinished is published only after this 5000 ms wait, which follows
                // selection and the optional default settings.
                kotlinx.coroutines.delay(5000L)
                s.state.update { PairingFinished }
                return Unit
            }
            2 -> {
                val s = receiver as PairingViewModel
                s.state.update { PairingInProgress }
                val result = argument as ActivityResult
                // -1 is Activity.RESULT_OK; any other code fails before the intent is read.
                if (result.resultCode != -1) {
                    LogHolder.warn("Bluetooth scan activity result not OK")
                    s.state.update {
                        PairingFailed(
                            ActivityCallbackAdapter(1, s, PairingViewModel::class.java, "findDevice", "findDevice(Landroid/app/Activity;)Lkotlinx/coroutines/Job;", 8, 4),
                            ViewModelActionRef(0, s, PairingViewModel::class.java, "startManualPairing", "startManualPairing()V", 0, 29)
                        )
                    }
                    return Unit
                }
                try {
                    val data = result.data!!
                    // API 33 and newer use the typed getParcelableExtra overload, older versions
                    // the untyped one; in both, a missing intent or device throws
                    // NullPointerException, handled by the generic catch.
                    val bluetoothDevice = if (Build.VERSION.SDK_INT >= 33) {
                        data.getParcelableExtra("android.companion.extra.DEVICE", BluetoothDevice::class.java)!!
                    } else {
                        data.getParcelableExtra<BluetoothDevice>("android.companion.extra.DEVICE")!!
                    }
                    s.config.pairDevice(bluetoothDevice.address)
                    if (enabled) s.applyDefaultSettings()
                    kotlinx.coroutines.delay(5000L)
                    s.state.update { PairingFinished }
                    return Unit
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine is cancelled instead of being
                    // reported as a pairing failure.
                    throw e
                } catch (e: Exception) {
                    LogHolder.error(e, "Could not pair to device")
                    s.state.update {
                        PairingFailed(
                            ActivityCallbackAdapter(1, s, PairingViewModel::class.java, "findDevice", "findDevice(Landroid/app/Activity;)Lkotlinx/coroutines/Job;", 8, 3),
                            ViewModelActionRef(0, s, PairingViewModel::class.java, "startManualPairing", "startManualPairing()V", 0, 28)
                        )
                    }
                    return Unit
                }
            }
            else -> {
                (receiver as AnimatedValue).animateTo(if (enabled) 1.0f else 0.8f, argument as AnimationSpecification)
                return Unit
            }
        }
    }
}
