/*
 * Renders a setup screen that checks whether the AA app is installed, offers to install it when it
 * is missing, and provides a button that opens its settings. The screen state starts as Loading.
 * It becomes Loaded once the LifecycleEffect block has checked the installation, and Saving when
 * Next is pressed. Because Next is enabled only while Loaded, it cannot be used before the check
 * finishes or while a save is running. Next stores wirelessAAChecked in settings and then calls
 * nextRoute.
 */
package app.bradanor.views.setup.phone

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.proto.copy
import app.bradanor.repository.SettingsRepository
import app.bradanor.util.AAInstallationStatus
import app.bradanor.util.downloadAA
import app.bradanor.util.getAAInstallationStatus
import app.bradanor.util.openAASettings
import app.bradanor.views.shared.LifecycleEffect
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondaryButton
import app.bradanor.views.shared.dialogs.SimpleAlertDialog

import kotlinx.coroutines.launch

import timber.log.Timber

@Composable
fun EnableAA(nextRoute: () -> Unit, settingsRepository: SettingsRepository) {
	val context = LocalContext.current
	val snackbarHostState = remember { SnackbarHostState() }
	val coroutineScope = rememberCoroutineScope()

	Scaffold(snackbarHost = {
		SnackbarHost(snackbarHostState)
	}) { padding ->
		Column(
			modifier = Modifier
				.padding(padding)
				.fillMaxSize()
				.verticalScroll(rememberScrollState()),
			horizontalAlignment = Alignment.CenterHorizontally,
			verticalArrangement = Arrangement.spacedBy(10.dp),
		) {
			// The cast widens the inferred type to State, so that Loaded and Saving can be
			// assigned to this variable later.
			var state by remember { mutableStateOf(State.Loading as State) }
			// The string is resolved here because stringResource is composable and cannot be
			// called inside the coroutine launched from the click handler.
			val failedToOpenAASettings = stringResource(R.string.could_not_open_aa_settings)

			Text(
				text = stringResource(R.string.lets_start),
				modifier = Modifier
					.fillMaxWidth()
					.padding(15.dp),
				style = MaterialTheme.typography.headlineMedium,
				textAlign = TextAlign.Center
			)

			Text(
				text = stringResource(R.string.to_begin),
				modifier = Modifier
					.padding(10.dp),
				textAlign = TextAlign.Center
			)
			SetupImage(R.drawable.bradanor_enabled)

			LifecycleEffect {
				// A stub install is treated the same as no install, so both show the install
				// dialog. Only a full install clears it.
				val dialog = when (context.getAAInstallationStatus()) {
					AAInstallationStatus.NOT_INSTALLED -> State.Dialog.AA_NOT_INSTALLED
					AAInstallationStatus.STUB_INSTALLED -> State.Dialog.AA_NOT_INSTALLED
					AAInstallationStatus.INSTALLED -> State.Dialog.NONE
				}
				state = State.Loaded(dialog)
			}

			// Dismissing sets dialog to NONE but keeps the state Loaded, so Next stays enabled.
			// onConfirm only calls downloadAA and does not change state.
			if (state.dialog == State.Dialog.AA_NOT_INSTALLED) {
				SimpleAlertDialog(
					titleRes = R.string.install_aa,
					onDismiss = { state = State.Loaded(State.Dialog.NONE) },
					onConfirm = { context.downloadAA() },
					message = R.string.aa_not_installed,
					confirmRes = R.string.install,
				)
			}

			SecondaryButton(
				text = stringResource(R.string.open_aa_settings),
			) {
				// This runs in a coroutine because showSnackbar suspends. Any exception from
				// openAASettings is logged and shown to the user in a snackbar.
				coroutineScope.launch {
					try {
						context.openAASettings()
					} catch (e: Exception) {
						Timber.e(e, "Could not open AA settings")
						snackbarHostState.showSnackbar(failedToOpenAASettings)
					}
				}
			}

			PrimaryButton(
				text = stringResource(R.string.next),
				enabled = state is State.Loaded
			) {
				// Setting Saving first disables Next before the save starts, so further taps
				// cannot launch another save.
				state = State.Saving
				coroutineScope.launch {
					// save receives a transform that returns a copy of the stored proto with
					// wirelessAAChecked set to true. nextRoute runs only after save returns.
					settingsRepository.save { proto ->
						proto.copy { wirelessAAChecked = true }
					}
					nextRoute()
				}
			}
		}
	}
}

@Composable
fun SetupImage(id: Int) {
	// The image fills the available width and scales its height to keep the aspect ratio. A null
	// contentDescription marks it as decorative for accessibility.
	Image(
		painter = painterResource(id),
		contentDescription = null,
		modifier = Modifier
			.padding(15.dp)
			.fillMaxWidth()
			.border(BorderStroke(1.dp, Color.LightGray)),
		contentScale = ContentScale.FillWidth,
	)
}
