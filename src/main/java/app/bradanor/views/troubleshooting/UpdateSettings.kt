package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.views.shared.KeepScreenOn
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

/**
 * Screen that checks the selected device, applies `update` to its current config on save, and then
 * moves on to `nextRoute`. `delay` is in seconds and `minVersion` gates the setting.
 */
@Composable
fun UpdateSettings(
    title: Int,
    description: Int,
    nextRoute: String,
    minVersion: String = "1.0.0",
    delay: Long = 0,
    unpair: Boolean = false,
    navController: NavController,
    deviceManager: AAWDeviceManager,
    update: (BradaNor.Config) -> BradaNor.Config
) {
    KeepScreenOn()
    val snackBarHostState = remember { SnackbarHostState() }
    TroubleshootingScaffold(title, navController, snackBarHostState) {
        val couldNotFindDeviceString = stringResource(R.string.could_not_find_device)
        val couldNotSaveSettingsString = stringResource(R.string.could_not_save_settings)
        val noDeviceSelectedString = stringResource(R.string.no_device_selected)
        val settingNotAvailableVersionString =
            stringResource(R.string.setting_not_available_version_desc)
        val state = remember {
            mutableStateOf(State.LOADING)
        }

        fun loadSettings(){
            if (deviceManager.getSelectedDevice() == null) {
                // The `false` keeps WIRELESS_PAIR itself on the stack and removes only the screens
                // above it.
                navController.popBackStack(WIRELESS_PAIR, false)
                Util.showSnackbar(snackBarHostState, noDeviceSelectedString)

                return
            }

            // If no features are known, the setting counts as unsupported, so a null result also
            // leads to NOT_AVAILABLE.
            val disableConfig = deviceManager.getFeatures()?.let { !checkFeatureSupport(it, minVersion) } ?: true

            if (disableConfig) {
                Util.showSnackbar(snackBarHostState, settingNotAvailableVersionString, false)
                state.value = State.NOT_AVAILABLE

                return
            }

            CoroutineScope(Dispatchers.IO).launch {
                val device =
                    deviceManager.getConnectedDevice(deviceManager.getSelectedDevice()!!.id)

                if (device == null){
                    navController.popBackStack(WIRELESS_PAIR, false)
                    Util.showSnackbar(snackBarHostState, couldNotFindDeviceString)
                    return@launch
                }

                deviceManager.getConfig(device)?.let {
                    state.value = State.LOADED
                }
            }
        }

        fun saveSettings(){
            CoroutineScope(Dispatchers.IO).launch {
                val device = deviceManager.getConnectedDevice(deviceManager.getSelectedDevice()!!.id)
                    ?: run {
                        // Navigation and the snackbar run on the main thread; this coroutine runs
                        // on IO.
                        withContext(Dispatchers.Main) {
                            navController.popBackStack(WIRELESS_PAIR, false)
                            Util.showSnackbar(snackBarHostState, couldNotFindDeviceString)
                        }

                        return@launch
                    }

                deviceManager.getConfig(device)?.let { config ->
                    if (deviceManager.sendConfig(device, update(config))) {
                        val configValid = deviceManager.checkConfigValid(device)

                        // Unpairing always ends in the else branch, so it never navigates forward
                        // from here.
                        if (unpair)
                            device.unpair(false)

                        if (configValid && !unpair) {
                            withContext(Dispatchers.Main){
                                navController.navigate(nextRoute)
                            }

                        } else {
                            if (delay > 0){
                                // `delay` is in seconds; for example, 5 waits 5000 ms before
                                // reloading.
                                delay(delay * 1000)
                            }

                            // Going back to LOADING re-triggers loadSettings through the
                            // LaunchedEffect above.
                            state.value = State.LOADING
                        }
                    } else {
                        Util.showSnackbar(snackBarHostState, couldNotSaveSettingsString)
                        state.value = State.SAVE_ERROR
                    }
                }

                CoroutineScope(Dispatchers.Main).launch {
                    Util.showSnackbar(snackBarHostState, couldNotSaveSettingsString)
                    state.value = State.SAVE_ERROR
                }
            }
        }

        // Each LaunchedEffect is keyed on Unit inside a branch. It runs again each time its state
        // is re-entered, so setting LOADING reloads and setting SAVING saves again.
        if (state.value == State.LOADING)
            LaunchedEffect(Unit) {
                loadSettings()
            }
        else if (state.value == State.SAVING){
            if (delay > 0){
                // The dialog has no buttons and ignores dismissal. It stays until the state leaves
                // SAVING.
                AlertDialog(
                    onDismissRequest = {},
                    confirmButton = {},
                    title = {},
                    text = {
                        Text(text = stringResource(R.string.can_take_up_to_x_seconds, delay))
                    }
                )
            }

            LaunchedEffect(Unit) {
                saveSettings()
            }
        }

        Text(
            text = stringResource(description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        PrimaryButton(
            text = stringResource(when(state.value){
                State.LOADING -> R.string.loading
                State.SAVING -> R.string.saving
                State.LOADED,
                State.NOT_AVAILABLE -> R.string.next
                State.LOAD_ERROR,
                State.SAVE_ERROR -> R.string.retry
            }),
            enabled = !(state.value == State.LOADING || state.value == State.SAVING),
            onClick = {
                when(state.value){
                    // The button is also disabled in these states, so this guard only covers a
                    // click racing the state change.
                    State.LOADING,
                    State.SAVING -> return@PrimaryButton
                    State.LOADED,
                    State.SAVE_ERROR -> {
                        state.value = State.SAVING
                    }
                    State.LOAD_ERROR -> {
                        state.value = State.LOADING
                    }
                    // An unsupported setting skips saving and goes straight to the next step.
                    State.NOT_AVAILABLE -> {
                        navController.navigate(nextRoute)
                        return@PrimaryButton
                    }
                }
            }
        )
    }
}
