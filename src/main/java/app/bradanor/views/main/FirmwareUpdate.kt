package app.bradanor.views.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.dto.AvailableFirmwareDTO
import app.bradanor.proto.Database
import app.bradanor.views.main.FirmwareUpdateViewModel.State
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.ListDialog
import app.bradanor.views.shared.dialogs.SimpleAlertDialog
import app.bradanor.views.shared.dialogs.ToggleDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FirmwareUpdate(navController: NavController, model: FirmwareUpdateViewModel = hiltViewModel()) {
	val state by model.state.collectAsStateWithLifecycle()
	val snackState = remember { SnackbarHostState() }
	// A positive error is a string resource id; 0 means there is no error to show.
	if (state.error > 0) {
		val msg = stringResource(id = state.error)
		// Keyed on Unit, this effect starts once each time the error block enters composition.
		// showSnackbar suspends until the snackbar goes away, and only then is the error cleared
		// back to 0. That removes the block, so the next error re-enters composition and shows its
		// own snackbar.
		LaunchedEffect(Unit) {
			snackState.showSnackbar(msg)
			model.clearError()
		}
	}
	ScreenScaffold(R.string.ota_title, snackState, navController) { paddings ->
		Column(
			modifier = Modifier
				.padding(paddings)
				.fillMaxSize(),
			verticalArrangement = Arrangement.SpaceBetween,
			horizontalAlignment = Alignment.CenterHorizontally
		) {
			// The state holds a single dialog value, so at most one dialog shows at a time. NONE
			// draws nothing.
			when (state.dialog) {
				State.Dialog.VPN -> VPNDialog(model::vpnAccept, model::vpnDismiss)
				State.Dialog.METERED_NETWORK -> MeteredNetworkDialog(model::meteredNetworkAccept, model::meteredNetworkDismiss)
				State.Dialog.CHANGELOG -> ChangelogDialog(state.changelog, model::changelogDismiss)
				// The toggle starts checked only when the stored release track is already BETA.
				State.Dialog.BETA_ENABLE -> ToggleDialog(
					R.string.beta,
					R.string.beta_desc,
					knownState = state.releaseTrack == Database.ReleaseTrack.BETA,
					onDismissRequest = model::betaDismiss,
					onAccept = { model.toggleBeta() }
				)
				State.Dialog.SELECT_FIRMWARE -> SelectFirmwareDialog(state.firmware, model::onFirmwareSelected, model::dismissSelectFirmwareDialog)
				State.Dialog.NONE -> Unit
			}
			ProvidePreferenceLocals {
				FirmwareUpdateSettings(state, model)
			}
			// Progress is a percentage scaled to a fraction, so 40 becomes 0.4f and 40% of the
			// filled logo is drawn.
			ProgressImage(state.progress / 100f, Modifier
				.weight(1f)
				.padding(20.dp))
			Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
				Text(text = state.statusText(), style = MaterialTheme.typography.bodyLarge)
				// When the version is null this falls back to an empty string, so the line keeps
				// its padding and the layout does not shift.
				Text(text = state.currentVersion?.let { stringResource(R.string.ota_current_version, it) } ?: "", modifier = Modifier.padding(5.dp))
				Text(text = state.latestVersion?.let { stringResource(R.string.ota_latest_version, it) } ?: "", modifier = Modifier.padding(5.dp))
				Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
					ChangelogButton {
						model.showDialog(State.Dialog.CHANGELOG)
					}
					TextButton(
						onClick = { model.showSelectFirmwareDialog() }
					) {
						Text(text = stringResource(R.string.downgrade))
					}
				}
				// The button is disabled while loading or when the state offers no action. onClick
				// receives the same nullable action.
				PrimaryButton(
					text = state.actionText(),
					enable = !state.loading && state.action != null,
					onClick = state.action
				)
			}
		}
	}
}

@Composable
fun VPNDialog(onAccept: () -> Unit, onDismiss: () -> Unit) {
	SimpleAlertDialog(
		textId = R.string.disable_vpn,
		onDismissRequest = onDismiss,
		onAccept = onAccept
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeteredNetworkDialog(onAccept: (Boolean) -> Unit, onDismiss: () -> Unit) {
	BasicAlertDialog(
		onDismissRequest = onDismiss
	) {
		Surface(
			shape = AlertDialogDefaults.shape,
			color = AlertDialogDefaults.containerColor,
			tonalElevation = AlertDialogDefaults.TonalElevation
		) {
			MeteredNetworkDialogContent(onAccept, onDismiss)
		}
	}
}

@Composable
fun ProgressImage(progress: Float, modifier: Modifier = Modifier) {
	// Both images share the TopStart origin, so the clipped fill lines up exactly over the
	// outline.
	Box(modifier, contentAlignment = Alignment.TopStart) {
		Image(painterResource(R.drawable.logo_outline), null, contentScale = ContentScale.Fit)
		// Filled logo drawn on top, clipped to the progress fraction
		Image(
			painterResource(R.drawable.logo_fill),
			null,
			modifier = Modifier.clip(ClippedRectShape(progress)),
			contentScale = ContentScale.Fit
		)
	}
}

@Composable
fun ChangelogButton(onOpenDialog: () -> Unit) {
	TextButton(
		onClick = onOpenDialog
	) {
		Text(text = stringResource(R.string.changelog))
	}
}

private fun Context.openChangelog(changelogAddress: String) {
	val intent = Intent(Intent.ACTION_VIEW, Uri.parse(changelogAddress))
	startActivity(intent)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangelogDialog(changelog: String, onDismiss: () -> Unit) {
	BasicAlertDialog(
		onDismissRequest = onDismiss
	) {
		Surface(
			shape = AlertDialogDefaults.shape,
			color = AlertDialogDefaults.containerColor,
			tonalElevation = AlertDialogDefaults.TonalElevation
		) {
			ChangelogDialogContent(changelog, onDismiss)
		}
	}
}

@Composable
fun SelectFirmwareDialog(values: List<AvailableFirmwareDTO>, onSelect: (AvailableFirmwareDTO) -> Unit, onDismiss: () -> Unit) {
	ListDialog(
		titleId = R.string.downgrade,
		emptyTextId = R.string.not_available,
		values = values,
		labelProducer = { it.toString() },
		onSelect = onSelect,
		onDismissRequest = onDismiss
	)
}
