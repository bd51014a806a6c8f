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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_PASSTHROUGH
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.SETTING_NOT_AVAILABLE_VERSION
import app.bradanor.views.main.settings.SettingsViewModel.Dialog.START_STOP_NOT_AVAILABLE
import app.bradanor.views.main.settings.SettingsViewModel.State.LoadError
import app.bradanor.views.main.settings.SettingsViewModel.State.Navigate
import app.bradanor.views.main.settings.SettingsViewModel.State.SaveError
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource

@Composable
fun AdvancedSettings(navController: NavController, model: SettingsViewModel = hiltViewModel()) {
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        R.string.advanced_settings,
        snackbarHostState = snackbarHostState,
        navController = navController,
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start)
        {
            val uiState = model.state.collectAsStateWithLifecycle()

            // Reloads every time this screen enters composition, not only on first creation.
            LaunchedEffect(key1 = Unit) {
                model.reloadSettings()
            }
            // Fixed 2dp slot so the content below does not shift when the progress bar appears or
            // disappears.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (uiState.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            // Error and navigation states are checked before dialogs and the preference list,
            // which are still drawn beneath them.
            when(val uiValue = uiState.value) {
                is LoadError -> {
                    val errorStr = stringResource(R.string.could_not_find_device)
                    val errorActionStr = stringResource(R.string.retry)
                    // Keyed on Unit, so this runs once each time the LoadError branch enters
                    // composition; leaving the branch cancels the pending snackbar.
                    LaunchedEffect(key1 = Unit) {
                        // Indefinite with no dismiss action, so this suspends until the retry
                        // action is tapped; only then is the load tried again.
                        snackbarHostState.showSnackbar(
                            message = errorStr,
                            withDismissAction = false,
                            actionLabel  = errorActionStr,
                            duration = SnackbarDuration.Indefinite
                        )
                        model.reloadSettings()
                    }
                }
                is SaveError -> {
                    val errorStr = stringResource(R.string.could_not_save_settings)
                    LaunchedEffect(key1 = Unit) {
                        // Default short duration; setLoaded runs once the snackbar goes away,
                        // leaving the save-error state.
                        snackbarHostState.showSnackbar(
                            message = errorStr,
                        )
                        model.setLoaded()
                    }
                }
                is Navigate -> {
                    // Called straight from composition whenever the state is Navigate. Popping
                    // "home" inclusively removes it and everything above it, so back does not
                    // return here.
                    navController.navigate(uiValue.route) {
                        popUpTo("home") {
                            inclusive = true
                        }
                    }
                }
                else -> {}
            }

            // Each dialog's dismiss callback calls setLoaded, returning the model to its loaded
            // state.
            when (uiState.value.activeDialog) {
                SETTING_NOT_AVAILABLE_VERSION -> {
                    SettingNotAvailableVersionDialog {
                        model.setLoaded()
                    }
                }
                SETTING_NOT_AVAILABLE_PASSTHROUGH -> {
                    SettingNotAvailablePassthroughDialog() {
                        model.setLoaded()
                    }
                }
                START_STOP_NOT_AVAILABLE -> {
                    StartStopNotAvailableDialog {
                        model.setLoaded()
                    }
                }
                else -> {}
            }

            ProvidePreferenceTheme {
                PreferenceContent(uiState,model,navController)
            }
        }
    }
}
