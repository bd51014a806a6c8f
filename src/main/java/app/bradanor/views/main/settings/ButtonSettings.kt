package app.bradanor.views.main.settings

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource

@Composable
fun ButtonSettings(navController: NavController, model: SettingsViewModel = hiltViewModel()) {
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(
        title = R.string.button_config,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) { padding ->
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(padding)
                .fillMaxSize()
        ) {
            val state = model.state.collectAsStateWithLifecycle()

            // Keyed on Unit, so settings reload once each time this screen enters composition.
            LaunchedEffect(Unit) { model.reloadSettings() }

            // A fixed 2dp slot means showing or hiding the progress bar never shifts the content
            // below.
            Column(modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)) {
                if (state.value.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            when (state.value) {
                is SettingsViewModel.State.LoadError -> {
                    // Strings are resolved here because a composable lookup cannot be made inside
                    // the LaunchedEffect coroutine.
                    val errorText = stringResource(R.string.could_not_find_device)
                    val retryText = stringResource(R.string.retry)
                    // With an action label and Indefinite duration, showSnackbar suspends until
                    // the user taps retry or dismisses it. Either way the reload below then runs.
                    // Keyed on Unit, this runs once each time the LoadError branch enters
                    // composition.
                    LaunchedEffect(Unit) {
                        snackbarHostState
                            .showSnackbar(
                                errorText,
                                retryText,
                                duration = SnackbarDuration.Indefinite
                            )
                        model.reloadSettings()
                    }
                }
                is SettingsViewModel.State.SaveError -> {
                    val errorText = stringResource(R.string.could_not_save_settings)
                    LaunchedEffect(Unit) {
                        snackbarHostState.showSnackbar(errorText)
                        // Runs after the short snackbar ends, moving the state out of SaveError.
                        model.setLoaded()
                    }
                }
                else -> { }
            }

            ProvidePreferenceTheme {
                ButtonSettingsPreferenceContent(state, model)
            }
        }
    }
}
