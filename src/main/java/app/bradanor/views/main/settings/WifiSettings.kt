package app.bradanor.views.main.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.util.FirmwareVersion
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.SoftPermissionDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals

@Composable
fun WifiSettings(navController: NavController,
                 model: WifiSettingsViewModel = hiltViewModel()) {
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        title = R.string.wifisetting,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) { innerPadding ->
        Column(
            Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            val state by model.state.collectAsStateWithLifecycle()
            // Keyed on Unit, so init runs once each time this screen enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                model.init()
            }

            val v2 = state.context.version >= FirmwareVersion.v2_0_0

            // progress bar
            Column (modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)) {
                if (state.loading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxSize())
                }
            }

            when(state) {
                is WifiSettingsViewModel.State.DrawOverAppsPermissionDialog -> {
                    val launcher =
                        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                            // The activity result is ignored: returning from the permission screen
                            // always attempts the save, and the save callback navigates back.
                            model.save { navController.navigateUp() }
                        }

                    SoftPermissionDialog(
                        R.string.wifi_client_draw_over_other_apps,
                        { launcher.launch(model.requestDrawOverlaysPermission()) },
                        { model.reset() }
                    )
                }
                is WifiSettingsViewModel.State.LoadError -> {
                    val loadErrorLabel = stringResource(R.string.could_not_find_device)
                    val retryLabel = stringResource(R.string.retry)
                    LaunchedEffect(Unit) {
                        // Stays up with no dismiss button. Leaving the LoadError state cancels
                        // this effect, and cancelling showSnackbar dismisses the snackbar.
                        snackbarHostState.showSnackbar(loadErrorLabel, retryLabel, false, SnackbarDuration.Indefinite)
                    }
                }
                is WifiSettingsViewModel.State.SaveError -> {
                    val saveErrorLabel = stringResource(R.string.could_not_save_settings)
                    LaunchedEffect(Unit) {
                        // showSnackbar suspends until the snackbar is gone. Only then does reset
                        // leave SaveError, so a later failure can show the message again.
                        snackbarHostState.showSnackbar(saveErrorLabel)
                        model.reset()
                    }
                }
                else -> {}
            }

            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                // The v2 notice waits until loading ends, so it is not shown before the version is
                // known.
                if (!state.loading) {
                    if (!v2) {
                        Text(
                            stringResource(R.string.requires_v2),
                            Modifier
                                .fillMaxWidth()
                                .padding(bottom = 5.dp),
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.Bold)
                    }
                }

                ProvidePreferenceLocals {
                    wifiSettingsPreferences(isV2 = v2, state = state, model = model)
                }
            }

            val saveLabel = stringResource(R.string.save)
            PrimaryButton(
                label = saveLabel,
                onClick = if (!state.loading) ({ model.save { navController.navigateUp() } }) else null
            )
        }
    }
}
