/*
 * Builds the developer settings screen: a scaffold with a snackbar host, a thin loading bar,
 * effects that react to the view model's state, two info dialogs and a list of preferences. State
 * and app settings come from SettingsViewModel as lifecycle-aware State objects, and user actions
 * go back as calls on the model or as navigation. Entering the screen asks the model to reload
 * settings and Firebase ids once. Error states are shown as snackbars and then handed back to the
 * model, and a Navigate state leaves the screen for its route.
 */
package app.bradanor.views.main.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.proto.Database
import app.bradanor.views.MainRoutes
import app.bradanor.views.main.settings.SettingsViewModel.Setting
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import me.zhanghai.compose.preference.Preference
import me.zhanghai.compose.preference.ProvidePreferenceTheme
import me.zhanghai.compose.preference.SwitchPreference

@Composable
fun DeveloperSettings(navController: NavController, model: SettingsViewModel = hiltViewModel()) {
    // Remembered so that one host survives recompositions; the scaffold displays it and the error
    // effects below post to it.
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        R.string.developer_menu,
        snackbarHostState,
        navController,
    ) {
        // Scroll comes before the scaffold padding, so the inset padding sits inside the scrolling
        // content rather than around it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(it).fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val state = model.state.collectAsStateWithLifecycle()
            // Null until the app settings flow first emits; the content bases the Wi-Fi switch's
            // value and enabled flag on that null.
            val settings = model.settings.collectAsStateWithLifecycle(initialValue = null)
            // Keyed on Unit, so the settings and the Firebase ids load once each time this screen
            // enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                model.reloadSettings()
                model.loadFirebaseIds()
            }
            // This fixed 2 dp strip is always laid out, so showing or hiding the progress bar
            // inside it does not shift the content below.
            Column(
                modifier = Modifier.fillMaxWidth().height(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (state.value.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
            // Copied to a local val because State.value is a property read that Kotlin cannot
            // smart cast to the State subtypes checked below.
            val s = state.value
            if (s is SettingsViewModel.State.LoadError) {
                // Strings are resolved here during composition, since stringResource is composable
                // and cannot be called inside the effect's suspend block.
                val message = stringResource(R.string.could_not_find_device)
                val action = stringResource(R.string.retry)
                LaunchedEffect(Unit) {
                    // With an indefinite duration the call suspends until the user taps retry or
                    // dismisses the snackbar; its result is ignored, so the settings are reloaded
                    // either way.
                    snackbarHostState.showSnackbar(
                        message = message,
                        actionLabel = action,
                        duration = SnackbarDuration.Indefinite,
                    )
                    model.reloadSettings()
                }
            } else if (s is SettingsViewModel.State.SaveError) {
                val message = stringResource(R.string.could_not_save_settings)
                // Keyed on Unit, so the snackbar shows once while the state stays SaveError across
                // recompositions, and shows again only if this branch leaves composition and
                // returns.
                LaunchedEffect(Unit) {
                    snackbarHostState.showSnackbar(
                        message = message,
                    )
                    model.setLoaded()
                }
            } else if (s is SettingsViewModel.State.Navigate) {
                // Runs once per route as an effect. Popping up to and including home means back does not
                // return to this screen.
                LaunchedEffect(s.route) {
                    navController.navigate(s.route) {
                        // Clear the navigation stack.
                        popUpTo("home") {
                            inclusive = true
                        }
                    }
                }
            }
            // Both dialogs are dismissed through setLoaded; any other dialog value shows nothing
            // here.
            when (state.value.activeDialog) {
                SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_VERSION -> {
                    SettingNotAvailableVersionDialog(
                        onDismiss = { model.setLoaded() },
                    )
                }

                SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_PASSTHROUGH -> {
                    SettingNotAvailablePassthroughDialog(
                        onDismiss = { model.setLoaded() },
                    )
                }

                else -> { }
            }
            // Supplies the theme that the Preference and SwitchPreference items in the content
            // read.
            ProvidePreferenceTheme {
                DeveloperSettingsContent(model, state, settings, navController)
            }
        }
    }
}

/**
 * Developer options of the device, then those of the app: the wifi monitor, the Crowdin login, the
 * app log and the Firebase ids.
 */
@Composable
private fun DeveloperSettingsContent(
    model: SettingsViewModel,
    state: State<SettingsViewModel.State>,
    settings: State<Database.Settings?>,
    navController: NavController
) {
    SettingSwitch(
        state, model, Setting.LOG_LOCATION, R.string.log_location, null,
        state.value.context.config.logLocation
    ) { updateConfig { logLocation = it } }

    DeveloperSettingsAppSettingsTitle()
    // Disabled until the app settings have been read.
    SwitchPreference(
        value = settings.value?.enableWiFiMonitor ?: false,
        onValueChange = { model.updateAppSettings(updateWiFiMonitorSetting(it)) },
        title = DeveloperSettingsWifiMonitorText,
        enabled = settings.value != null
    )
    // The click handler reads the value at click time, so a logged-in user is logged out in place
    // while anyone else is sent to the Crowdin login route.
    val crowdinLoggedIn = model.crowdinLoggedIn.collectAsStateWithLifecycle()
    Preference(
        title = { CrowdinLoginLabel(crowdinLoggedIn) },
        onClick = {
            if (crowdinLoggedIn.value) model.logout() else navController.navigate(MainRoutes.CROWDIN_LOGIN)
        }
    )
    Preference(
        title = { Text(stringResource(R.string.app_log)) },
        onClick = { navController.navigate(MainRoutes.APP_LOG) }
    )
    // Collected with lifecycle, so the summary follows each new token the model emits while the
    // screen is started.
    val firebaseMessagingToken = model.firebaseMessagingToken.collectAsStateWithLifecycle()
    Preference(
        title = { Text(stringResource(R.string.firebase_messaging_token)) },
        summary = { FirebaseMessagingTokenText(firebaseMessagingToken) }
    )
    val firebaseInstallationId = model.firebaseInstallationId.collectAsStateWithLifecycle()
    Preference(
        title = { Text(stringResource(R.string.firebase_installation_id)) },
        summary = { FirebaseInstallationIdText(firebaseInstallationId) }
    )
}
