/*
 * Draws the app's home screen and turns the state from `HomeViewModel` into a header, a device
 * picture, a take-over prompt and four action tiles. `Home` collects the model's state flow and a
 * second review-info flow, and runs one-shot effects from them: it reloads when a device becomes
 * selected, navigates when a route is set, and shows the review dialog. User actions only call
 * model methods. The model updates its state, and that new state recomposes the screen, opens one
 * of the three dialogs, or fires the navigation effect.
 */
package app.bradanor.views.main.home

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Help
import androidx.compose.material.icons.rounded.PhoneAndroid
import androidx.compose.material.icons.rounded.SystemUpdateAlt
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.proto.BradaNor
import app.bradanor.views.LocalTranslationManager
import app.bradanor.views.shared.SimpleTextButton
import app.bradanor.views.shared.StatusActionButton
import app.bradanor.views.shared.stringResource
import kotlinx.coroutines.launch

@Composable
fun Home(
    controller: NavController? = null,
    model: HomeViewModel = hiltViewModel()
) {
    // Created once per composition and shared by the scaffold's snackbar host, the error snackbar
    // and the translation-refresh failure message.
    val snackbarHostState = remember { SnackbarHostState() }
    val state by model.state.collectAsStateWithLifecycle()
    // This is a separate flow from the main state. While it holds a value, the effect below runs
    // once with the current activity.
    val reviewInfo by model.getReviewInfo().collectAsStateWithLifecycle()
    if (reviewInfo != null) {
        val activity = LocalContext.current as Activity
        // Keyed on Unit, so it does not rerun while reviewInfo stays non-null. It runs again only
        // if this branch leaves the composition and later re-enters it.
        LaunchedEffect(Unit) {
            model.showReviewDialog(activity, reviewInfo!!)
        }
    }
    // Keyed on the flag, so reload runs on first composition when a device is already selected,
    // and again on each false-to-true change.
    LaunchedEffect(state.deviceSelected) {
        if (state.deviceSelected) {
            model.reload()
        }
    }
    // Navigates and then clears the route. Clearing sets the key back to null, so a later request
    // for the same route changes the key again and relaunches this effect. The null-key run does
    // nothing.
    LaunchedEffect(state.navigateTo) {
        if (state.navigateTo != null) {
            controller?.navigate(state.navigateTo!!)
            model.clearNavigation()
        }
    }
    // Only runs when the state holds an error, which is then shown through the shared snackbar
    // host.
    state.error?.SnackBar(snackbarHostState)
    // Only one dialog can be active at a time because it comes from a single state field. Any
    // other value shows no dialog.
    when (val dialog = state.activeDialog) {
        is HomeViewModel.Dialog.BugReport -> {
            val bugReportId = dialog.bugReportId
            // Dismiss requests are ignored, so tapping outside does nothing. The dialog closes
            // only through send or cancel, and both pass the same id to the model.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = { SimpleTextButton(R.string.send) { model.navigateToBugReport(bugReportId) } },
                dismissButton = { SimpleTextButton(R.string.cancel) { model.cancelBugReport(bugReportId) } },
                title = ComposableSingletonsHomeKt.lambda_1,
                text = ComposableSingletonsHomeKt.lambda_2
            )
        }

        // This is the only dialog whose outside-tap and button both go through the model's
        // dismissDialog.
        HomeViewModel.Dialog.MenuNotAvailable -> MenuNotAvailableDialog { model.dismissDialog() }
        is HomeViewModel.Dialog.SwitchingPhones -> SwitchingPhonesDialog()
        else -> {}
    }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxSize()) {
                // The negative offset moves the swirls 200dp upward. The bottom padding shortens
                // the image's height within the box it fills.
                Image(
                    painter = painterResource(id = R.drawable.background_swirls),
                    contentDescription = "Background",
                    modifier = Modifier
                        .matchParentSize()
                        .offset(y = (-200).dp)
                        .padding(bottom = 100.dp),
                    contentScale = ContentScale.FillHeight
                )
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val translationManager = LocalTranslationManager.current
                    val scope = rememberCoroutineScope()
                    // Starts as false until the manager's flow emits, so the header row cannot be
                    // tapped before that.
                    val canRefresh by translationManager.canRefreshTranslations.collectAsStateWithLifecycle(initialValue = false)
                    // Resolved during composition so the refresh coroutine below can show the
                    // message without looking it up.
                    val couldNotDownloadTranslations =
                        stringResource(R.string.could_not_download_translations)
                    // While true, the header title shows the loading text in place of the device
                    // label or app name.
                    var isLoading by remember { mutableStateOf(false) }
                    Row(
                        modifier = Modifier
                            .padding(15.dp)
                            .fillMaxWidth()
                            .clickable(canRefresh) {
                                // Re-downloads the translations, showing an error snackbar when that fails
                                scope.launch {
                                    // The flag is set before the suspend call and cleared after
                                    // it, so the loading text stays up for the whole refresh,
                                    // including when it fails and the snackbar is shown.
                                    isLoading = true
                                    if (!translationManager.refreshTranslations()) {
                                        snackbarHostState.showSnackbar(couldNotDownloadTranslations)
                                    }
                                    isLoading = false
                                }
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // A disabled, empty icon button with SpaceBetween arrangement. It balances
                        // the settings button or the second empty button on the right, so the
                        // middle text stays centred.
                        IconButton(
                            onClick = {},
                            enabled = false
                        ) {

                        }
                        // With a device selected, the header shows the device label and name plus
                        // a settings button. Without one, it shows the app name between two empty
                        // buttons.
                        if (state.deviceSelected) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    stringResource(if (isLoading) R.string.loading else R.string.selected_device),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                                Text(
                                    state.deviceName,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            IconButton(onClick = { model.navigate("settings") }, content = ComposableSingletonsHomeKt.lambda_4)
                        } else {
                            Text(
                                stringResource(if (isLoading) R.string.loading else R.string.app_name),
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineSmall
                            )
                            IconButton(
                                onClick = {},
                                enabled = false
                            ) {

                            }
                        }
                    }
                    // The weight makes the device picture take all vertical space left between the
                    // header and the lower rows.
                    Box(modifier = Modifier.weight(1f)) {
                        Image(
                            painterResource(R.drawable.dongle), "BradaNor Device",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(0.dp), contentScale = ContentScale.Fit
                        )
                    }
                    // Hidden completely in dongle mode. Otherwise TakeOverRow decides for itself
                    // whether there is anything to show.
                    if(!state.dongleModeEnabled){
                        TakeOverRow(state.connectedPhone, model::takeOverConnection)
                    }

                    Row(
                        modifier = Modifier.padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The same tile opens the device list in both cases. Only its label
                        // changes, from add to select once a device is selected, and the device
                        // name is passed under it.
                        StatusActionButton(
                            stringResource(if (state.deviceSelected) R.string.select_device else R.string.add_device),
                            painterResource(R.drawable.ic_aa_device),
                            Modifier
                                .padding(horizontal = 10.dp)
                                .defaultMinSize(minHeight = 160.dp)
                                .weight(1f),
                            state.deviceName,
                            { model.navigateToDevices() }
                        )
                        // The last argument enables the tile only when a device is selected and
                        // its version is known. For example, a selected device with a null version
                        // shows the tile disabled.
                        StatusActionButton(
                            stringResource(R.string.system_update),
                            rememberVectorPainter(Icons.Rounded.SystemUpdateAlt),
                            Modifier
                                .padding(horizontal = 10.dp)
                                .defaultMinSize(minHeight = 160.dp)
                                .weight(1f),
                            stringResource(if (state.updateAvailable) R.string.ota_update_available else R.string.ota_no_update_available),
                            onClick = { model.navigate("firmware-update") },
                            state.deviceSelected && state.version != null
                        )
                    }

                    Row(
                        modifier = Modifier.padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Passes an empty subtitle and is enabled whenever a version is known,
                        // whether or not a device is marked selected.
                        StatusActionButton(
                            stringResource(R.string.paired_phones),
                            rememberVectorPainter(Icons.Rounded.PhoneAndroid),
                            Modifier
                                .padding(horizontal = 10.dp)
                                .defaultMinSize(minHeight = 160.dp)
                                .weight(1f),
                            "",
                            { model.navigateToPhones() },
                            state.version != null
                        )
                        // No subtitle or enabled flag is passed here, unlike the other three
                        // tiles.
                        StatusActionButton(
                            stringResource(R.string.troubleshooting),
                            rememberVectorPainter(Icons.Rounded.Help),
                            Modifier
                                .padding(horizontal = 10.dp)
                                .defaultMinSize(minHeight = 160.dp)
                                .weight(1f),
                            onClick = { model.navigateToTroubleshooting() }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows a notice that the button and outside taps both close through the same callback. `Home`
 * passes the model's dismissDialog as that callback.
 */
@Composable
fun MenuNotAvailableDialog(onDismiss: () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        TextButton(
            onClick = onDismiss, modifier = Modifier.padding(5.dp), content = ComposableSingletonsHomeKt.lambda_6
        )
    },
        title = ComposableSingletonsHomeKt.lambda_7,
        text = ComposableSingletonsHomeKt.lambda_8
    )
}

/**
 * Has no buttons and ignores dismiss requests, so the user cannot close it. It disappears only
 * when the model's active dialog changes.
 */
@Composable
fun SwitchingPhonesDialog() {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {},
        text = ComposableSingletonsHomeKt.lambda_10
    )
}

/**
 * Shows which phone holds the connection and offers to take it over. Nothing is drawn when phone
 * is null. When the phone is this one, the text says so and the button is disabled. Otherwise the
 * phone's name is inserted into the message and the button calls onTakeOver.
 */
@Composable
fun TakeOverRow(phone: BradaNor.PhoneInfo? = null, onTakeOver: () -> Unit) {
    if (phone != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                if (phone.isSelf) stringResource(
                    R.string.this_phone_connected
                )
                else stringResource(R.string.other_phone_connected, phone.name),
                modifier = Modifier.padding(5.dp)
            )
            Button(
                onClick = onTakeOver, modifier = Modifier.padding(5.dp),
                enabled = !phone.isSelf
            ) {
                Text(text = stringResource(id = R.string.take_over))
            }
        }
    }
}
