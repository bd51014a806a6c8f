/*
 * Renders the firmware update screen from the state flow of FirmwareUpdateViewModel, and sends
 * taps, preference changes and dialog results back through the model's methods. The open dialog is
 * a single value in that state, so at most one of the VPN, metered-network, changelog, beta or
 * firmware-selection dialogs shows at a time. Each of these closes through clearDialog. Errors
 * arrive as a string resource id, are shown once in a snackbar and then cleared. Download progress
 * is drawn as a logo whose filled part follows the percentage, with the status, versions and main
 * action button below it.
 */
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.text.AnnotatedString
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
import app.bradanor.views.shared.ValueListPreference
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.ListDialog
import app.bradanor.views.shared.dialogs.SimpleAlertDialog
import app.bradanor.views.shared.dialogs.ToggleDialog
import me.zhanghai.compose.preference.ProvidePreferenceLocals
import me.zhanghai.compose.preference.SwitchPreference

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FirmwareUpdate(navController: NavController, model: FirmwareUpdateViewModel = hiltViewModel()) {
	val state by model.state.collectAsStateWithLifecycle()
	val snackState = remember { SnackbarHostState() }
	// A value of zero or less means no error, and a positive value is a string resource id.
	if (state.error > 0) {
		val msg = stringResource(id = state.error)
		// Keyed on Unit, the effect runs once while this branch is composed. showSnackbar suspends
		// until the snackbar goes away, so clearError runs only after the message has been seen,
		// and that call removes the branch.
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
			// Only one dialog can be open because the state holds one Dialog value. NONE draws
			// nothing.
			when (state.dialog) {
				// Confirming the VPN notice calls startUpdate, while dismissing it only clears the
				// dialog.
				State.Dialog.VPN -> VPNDialog(model::startUpdate, model::clearDialog)
				// startDownload receives the Boolean that MeteredNetworkDialogContent passes when
				// the user accepts.
				State.Dialog.METERED_NETWORK -> MeteredNetworkDialog(model::startDownload, model::clearDialog)
				State.Dialog.CHANGELOG -> ChangelogDialog(state.changelog, model::clearDialog)
				// The toggle starts from the stored track. Confirming calls toggleBeta, which is
				// not given the dialog's value, so the model decides the new track itself.
				State.Dialog.BETA_ENABLE -> ToggleDialog(
					R.string.beta,
					R.string.beta_desc,
					checked = state.releaseTrack == Database.ReleaseTrack.BETA,
					onDismiss = model::clearDialog,
					onConfirm = { model.toggleBeta() }
				)
				State.Dialog.SELECT_FIRMWARE -> SelectFirmwareDialog(state.firmware, model::selectFirmware, model::clearDialog)
				State.Dialog.NONE -> Unit
			}
			ProvidePreferenceLocals {
				FirmwareUpdateSettings(state, model)
			}
			// State progress is a percentage, scaled here to a fraction (for example, 45 becomes
			// 0.45f). weight(1f) gives the image whatever height the settings and the bottom
			// column leave free.
			ProgressImage(state.progress / 100f, Modifier
				.weight(1f)
				.padding(20.dp))
			Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
				Text(text = state.statusText(), style = MaterialTheme.typography.bodyLarge)
				// A null version gives an empty string, so the text line stays in the layout
				// instead of disappearing.
				Text(text = state.currentVersion?.let { stringResource(R.string.ota_current_version, it) } ?: "", modifier = Modifier.padding(5.dp))
				Text(text = state.latestVersion?.let { stringResource(R.string.ota_latest_version, it) } ?: "", modifier = Modifier.padding(5.dp))
				Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
					ChangelogButton {
						model.showDialog(State.Dialog.CHANGELOG)
					}
					// Opens the downgrade list through showSelectFirmwareDialog, not through
					// showDialog(SELECT_FIRMWARE) as the changelog button does.
					TextButton(
						onClick = { model.showSelectFirmwareDialog() }
					) {
						Text(text = stringResource(R.string.downgrade))
					}
				}
				// The button is disabled while loading or when the state offers no action. The
				// same nullable action is passed as the click handler.
				PrimaryButton(
					text = state.actionText(),
					enabled = !state.loading && state.action != null,
					onClick = state.action
				)
			}
		}
	}
}

@Composable
fun VPNDialog(onAccept: () -> Unit, onDismiss: () -> Unit) {
	// Shows only a message with confirm and dismiss buttons, and no title.
	SimpleAlertDialog(
		message = R.string.disable_vpn,
		onDismiss = onDismiss,
		onConfirm = onAccept
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeteredNetworkDialog(onAccept: (Boolean) -> Unit, onDismiss: () -> Unit) {
	// BasicAlertDialog draws no container of its own, so the Surface supplies the standard alert
	// shape, colour and elevation.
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
	// TopStart alignment gives both images the same origin, so the clipped fill lies exactly over
	// the outline.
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
		// Uses the same container styling as MeteredNetworkDialog.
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
	// With an empty list, ListDialog is given not_available as its empty text. Each entry is
	// labelled by its version string, and the picked DTO is passed unchanged to onSelect.
	ListDialog(
		title = R.string.downgrade,
		emptyStr = R.string.not_available,
		values = values,
		valueToText = { it.version },
		onSelect = onSelect,
		onDismissRequest = onDismiss
	)
}

/**
 * Firmware preferences kept in the app settings, and the beta track, which is only switched
 * through its confirmation dialog.
 */
@Composable
fun FirmwareUpdateSettings(state: State, model: FirmwareUpdateViewModel) {
	// Resolved here because valueToText is not composable.
	val disabledText = stringResource(R.string.disable)
	val unmeteredText = stringResource(R.string.auto_download_firmware_unmetered)
	val meteredText = stringResource(R.string.auto_download_firmware_metered)
	// Offers three auto-download modes in this order. In valueToText, any value other than the two
	// enabled modes, including one outside this list, is labelled with the disabled text.
	ValueListPreference(
		value = state.autoDownloadFirmware,
		onValueChange = model::setAutoDownloadFirmware,
		values = listOf(
			Database.AutoDownloadFirmware.DISABLED,
			Database.AutoDownloadFirmware.ENABLED_UNMETERED,
			Database.AutoDownloadFirmware.ENABLED_METERED
		),
		title = R.string.auto_download_firmware,
		valueToText = {
			AnnotatedString(
				when (it) {
					Database.AutoDownloadFirmware.ENABLED_UNMETERED -> unmeteredText
					Database.AutoDownloadFirmware.ENABLED_METERED -> meteredText
					else -> disabledText
				}
			)
		}
	)
	// Unlike the beta switch below, this one writes the new value directly through
	// setAutoUpdateFirmware.
	SwitchPreference(
		value = state.autoUpdateFirmware,
		onValueChange = model::setAutoUpdateFirmware,
		title = { Text(stringResource(R.string.auto_update_firmware)) }
	)
	// The switch shows the stored track; a tap only opens the dialog, which does the change.
	SwitchPreference(
		value = state.releaseTrack == Database.ReleaseTrack.BETA,
		onValueChange = { model.showDialog(State.Dialog.BETA_ENABLE) },
		title = ComposableSingletonsFirmwareUpdate.lambda1
	)
}

/**
 * Changelog text, scrollable when long, with a close button below it.
 */
@Composable
fun ChangelogDialogContent(changelog: String, onDismiss: () -> Unit) {
	Column(Modifier.padding(24.dp)) {
		Text(
			text = stringResource(R.string.changelog),
			style = MaterialTheme.typography.headlineSmall,
			modifier = Modifier.padding(bottom = 16.dp)
		)
		// weight(1f, fill = false) lets the text take only the height it needs, but no more than
		// the space left after the title and button. The close button therefore stays on screen,
		// and verticalScroll handles any overflow.
		Text(
			text = changelog,
			modifier = Modifier
				.weight(1f, fill = false)
				.verticalScroll(rememberScrollState())
		)
		// Aligned to the end edge, where dialog action buttons usually sit.
		TextButton(
			onClick = onDismiss,
			modifier = Modifier.align(Alignment.End),
			content = ComposableSingletonsFirmwareUpdate.lambda5
		)
	}
}
