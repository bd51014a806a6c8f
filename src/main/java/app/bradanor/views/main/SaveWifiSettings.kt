/*
 * Saves the edited settings to the device and reloads the form from the reply. SyncResponseUpdate
 * rewrites the SETTINGS config from the shared state's context, then WifiSettingsHelper.loadState
 * receives the response data. Any exception is logged and sets SaveError.
 */
package app.bradanor.views.main

import androidx.compose.runtime.MutableState
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.proto.Database
import app.bradanor.views.shared.form.FormControl
import timber.log.Timber

suspend fun saveWifiSettings(
    deviceManager: AAWDeviceManager,
    state: MutableState<WifiSettingsState>,
    btDeviceManager: BTDeviceManager,
    countryFormControl: FormControl<String>,
    ssidFormControl: FormControl<String>,
    passwordFormControl: FormControl<String>,
    wifiChannelFormControl: FormControl<Int>,
    wifiModeFormControl: FormControl<Boolean>,
    wifiBandFormControl: FormControl<Boolean>
) {
    try {
        // SyncResponseUpdate reads state.value only when updateConfigAndSync invokes it, so the
        // context must already hold the edited values before this call.
        val response = deviceManager.updateConfigAndSync(
            Database.ConfigCreator.SETTINGS,
            SyncResponseUpdate(state)
        )

        WifiSettingsHelper.loadState(
            btDeviceManager,
            countryFormControl,
            ssidFormControl,
            passwordFormControl,
            wifiChannelFormControl,
            wifiModeFormControl,
            wifiBandFormControl,
            state,
            response.data
        )
    } catch (ex: Exception) {
        Timber.e(ex, "Could not save settings")
        state.value = WifiSettingsState.SaveError
    }
}
