/*
 * Maps an integer action code to one home-screen reaction on HomeViewModel. A reaction hands a job
 * or task to E_2.A, calls navigate, or writes a new navigationRoute or dialog into mutableState.
 * Each state write loops until mutableState.h accepts a copy made from the value just read. Codes
 * 0 to 6 each have their own branch, and every other code clears the dialog; HomeDialogHost uses
 * code 7 this way to dismiss UnsupportedFirmwareDialog.
 */
package app.bradanor.home

import Ud.y_2
import androidx.lifecycle.X_2
import app.bradanor.device.DeviceTask
import app.bradanor.navigation.Destinations
import app.bradanor.tasks.ViewModelTask
import app.bradanor.util.Versions
import ue.E_2

class HomeAction(
    @JvmField val viewModel: HomeViewModel,
    @JvmField val action: Int,
) : je.a_2 {

    override fun invoke(): Any {
        when (action) {
            0 -> {
                val vm = viewModel
                E_2.A(X_2.h(vm), null, null, HomeJob(vm, null, 0), 3)
            }
            1 -> viewModel.navigate("settings")
            2 -> {
                val vm = viewModel
                val deviceId = (vm.state.a.value as HomeUiState).deviceId
                // When the current state has no deviceId, code 2 does nothing. Otherwise the id
                // goes to a HomeIdJob with mode 1, the same job type BugReportAction builds with
                // mode 0.
                if (deviceId != null) {
                    E_2.A(X_2.h(vm), null, null, HomeIdJob(vm, deviceId, null, 1), 3)
                }
                return y_2.a
            }
            3 -> {
                val route = Destinations.primary.route
                val vm = viewModel
                E_2.A(X_2.h(vm), null, null, ViewModelTask(vm, route, null, 6), 3)
            }
            4 -> {
                val vm = viewModel
                // Code 4 depends on the connected flag. When it is true, the code sets the devices
                // route. When it is false, a DeviceTask with mode 5 is handed to E_2.A instead and
                // the route stays as it was.
                if ((vm.state.a.value as HomeUiState).connected) {
                    val mutableState = vm.mutableState
                    while (true) {
                        val value = mutableState.value
                        if (mutableState.h(value, (value as HomeUiState).copy(navigationRoute = "devices"))) {
                            break
                        }
                    }
                } else {
                    E_2.A(X_2.h(vm), null, null, DeviceTask(vm, null, 5), 3)
                }
                return y_2.a
            }
            5 -> viewModel.navigate("firmware-update")
            6 -> {
                val vm = viewModel
                val mutableState = vm.mutableState
                val state = vm.state
                // A null firmwareVersion skips the comparison and falls through to
                // UnsupportedFirmwareDialog. So does a version whose c_2.z result compares below
                // PHONES_MIN_VERSION. An equal or greater result returns early with the phones
                // route.
                if ((state.a.value as HomeUiState).firmwareVersion != null) {
                    val version = (state.a.value as HomeUiState).firmwareVersion!!
                    // Firmware new enough: open the phones screen instead of the dialog.
                    if (io.channel.com.bumptech.glide.c_2.z(version).compareTo(Versions.PHONES_MIN_VERSION) >= 0) {
                        while (true) {
                            val value = mutableState.value
                            if (mutableState.h(value, (value as HomeUiState).copy(navigationRoute = "phones"))) {
                                break
                            }
                        }
                        return y_2.a
                    }
                }
                // Reached only when the version is missing or too old. The new dialog replaces any
                // dialog already in the state.
                while (true) {
                    val value = mutableState.value
                    if (mutableState.h(value, (value as HomeUiState).copy(dialog = UnsupportedFirmwareDialog))) {
                        break
                    }
                }
                return y_2.a
            }
            else -> {
                // Code 7, which HomeDialogHost passes as the dismiss action of the unsupported
                // firmware dialog, and any other unmatched code land here and set dialog to null.
                val mutableState = viewModel.mutableState
                while (true) {
                    val value = mutableState.value
                    if (mutableState.h(value, (value as HomeUiState).copy(dialog = null))) {
                        break
                    }
                }
                return y_2.a
            }
        }
        // Codes 0, 1, 3 and 5 leave the when without returning and end here.
        return y_2.a
    }
}
