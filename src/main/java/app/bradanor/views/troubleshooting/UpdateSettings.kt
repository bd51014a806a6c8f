/*
 * Runs one troubleshooting step as a small state machine that starts in LOADING, checks that a
 * device is selected, syncs to compare its firmware with requiredFirmware, and then waits for the
 * button. A click moves to SAVING, where the config change is written and the user is sent to
 * nextRoute. Loading and saving each run in a LaunchedEffect that is composed only while its state
 * is active. Failures are logged, shown in a snackbar and leave an error state whose button
 * retries.
 */
package app.bradanor.views.troubleshooting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.proto.Database
import app.bradanor.util.toSemVer
import app.bradanor.views.SetupRoutes
import app.bradanor.views.shared.KeepScreenOn
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.stringResource

/**
 * Screen that checks the selected device, applies `update` to its current config on save, and then
 * moves on to `nextRoute`. `delay` is in seconds and `requiredFirmware` gates the setting.
 */
@Composable
fun UpdateSettings(
    title: Int,
    description: Int,
    nextRoute: String,
    requiredFirmware: String? = "1.0.0",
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
        // The screen starts in LOADING, so the first composition composes the effect below that
        // runs loadSettings.
        val state = remember {
            mutableStateOf(State.LOADING)
        }

        // Snackbars run in their own coroutine, so the state changes below do not wait for them
        // to be dismissed.
        val coroutineScope = rememberCoroutineScope()
        fun showSnackbar(message: String) {
            coroutineScope.launch { snackBarHostState.showSnackbar(message) }
        }

        suspend fun loadSettings(){
            // first() reads the current value of the selected-device flow once. With no device,
            // the screen sends the user back to pairing without changing state.
            if (deviceManager.selectedDevice.first() == null) {
                // The `false` keeps PAIR_AAW itself on the stack and removes only the screens
                // above it.
                navController.popBackStack(SetupRoutes.PAIR_AAW, false)
                showSnackbar(noDeviceSelectedString)

                return
            }

            try {
                // A fresh sync reads the firmware version. A missing version counts as 1.0.0, and
                // a null requiredFirmware never disables the setting.
                val version = deviceManager.sync().data.currentDeviceInfo.version ?: "1.0.0"
                // The setting is disabled only when the device's version compares lower than
                // requiredFirmware under toSemVer ordering.
                val disableConfig = requiredFirmware != null && version.toSemVer() < requiredFirmware.toSemVer()

                if (disableConfig) {
                    showSnackbar(settingNotAvailableVersionString)
                    // NOT_AVAILABLE makes the button read "next", and a click then skips the save
                    // and navigates straight to nextRoute.
                    state.value = State.NOT_AVAILABLE

                    return
                }

                state.value = State.LOADED
            } catch (e: Exception) {
                Timber.e(e, "Could not load settings")
                // A failed sync is handled like a missing device by returning to pairing.
                // LOAD_ERROR then turns the button into a retry that re-enters LOADING.
                navController.popBackStack(SetupRoutes.PAIR_AAW, false)
                showSnackbar(couldNotFindDeviceString)
                state.value = State.LOAD_ERROR
            }
        }

        suspend fun saveSettings(){
            try {
                // After unpairing, the next step pairs the device again.
                if (unpair) {
                    deviceManager.updateConfigAndUnpair(Database.ConfigCreator.TROUBLESHOOTING, update)

                    // The parameter is in seconds, so delay = 5 waits 5000 ms before navigating.
                    // The dialog shown during SAVING warns the user about this wait.
                    if (delay > 0){
                        delay(delay * 1000)
                    }

                    navController.navigate(nextRoute)
                } else {
                    // `update` receives the device's current config and its result is sent back.
                    deviceManager.updateConfigAndSync(Database.ConfigCreator.TROUBLESHOOTING, update)
                    navController.navigate(nextRoute)
                }
            } catch (e: Exception) {
                Timber.e(e, "Could not save settings")
                showSnackbar(couldNotSaveSettingsString)
                // SAVE_ERROR keeps the button enabled as "retry", and a click sets SAVING again,
                // which reruns saveSettings.
                state.value = State.SAVE_ERROR
            }
        }

        // Both effects are keyed on Unit but composed only in their own state. Leaving LOADING or
        // SAVING disposes the effect, and re-entering that state launches a new one, so each entry
        // gets one run.
        if (state.value == State.LOADING)
            LaunchedEffect(Unit) {
                loadSettings()
            }
        else if (state.value == State.SAVING){
            if (delay > 0){
                // The dialog has no buttons and ignores dismiss requests, so it stays up until the
                // state leaves SAVING or navigation replaces the screen.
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
                    // This early return repeats the enabled check, so a click during a busy state
                    // does nothing.
                    State.LOADING,
                    State.SAVING -> return@PrimaryButton
                    State.LOADED,
                    State.SAVE_ERROR -> {
                        // The click only sets SAVING. The recomposition that follows composes the
                        // LaunchedEffect that calls saveSettings.
                        state.value = State.SAVING
                    }
                    State.LOAD_ERROR -> {
                        state.value = State.LOADING
                    }
                    State.NOT_AVAILABLE -> {
                        navController.navigate(nextRoute)
                        return@PrimaryButton
                    }
                }
            }
        )
    }
}
