/*
 * Fetches the device's current data with sync and passes it, with the form controls and shared
 * state, to WifiSettingsHelper.loadState; any exception is logged and sets the state to LoadError.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.views.shared.form.FormControl
import timber.log.Timber

suspend fun loadWifiSettings(
    deviceManager: AAWDeviceManager,
    btDeviceManager: BTDeviceManager,
    countryFormControl: FormControl<String>,
    ssidFormControl: FormControl<String>,
    passwordFormControl: FormControl<String>,
    wifiChannelFormControl: FormControl<Int>,
    wifiModeFormControl: FormControl<Boolean>,
    wifiBandFormControl: FormControl<Boolean>,
    state: MutableState<WifiSettingsState>
) {
    try {
        // sync() must succeed before loadState runs, so a failure here skips loadState entirely
        // and this function leaves the form controls unchanged.
        val syncData = deviceManager.sync().data
        WifiSettingsHelper.loadState(
            btDeviceManager,
            countryFormControl,
            ssidFormControl,
            passwordFormControl,
            wifiChannelFormControl,
            wifiModeFormControl,
            wifiBandFormControl,
            state,
            syncData
        )
    } catch (ex: Exception) {
        Timber.e(ex, "Could not load wifi settings")
        state.value = WifiSettingsState.LoadError
    }
}
