/*
 * Shows a bug report screen driven by the view model's state flow, which is collected with
 * lifecycle awareness inside the scaffold. Each of three error kinds shows a snackbar and then
 * calls back into the view model, either to reload or to clear the error. A debug mode switch and
 * a generate button both call into the view model and are disabled while loading. Once the state
 * carries a bug report id, the screen navigates to the send screen.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.views.MainRoutes
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource

@Composable
fun CreateBugreport(
    navController: NavController,
    viewModel: CreateBugReportViewModel = hiltViewModel(),
) {
    // remember keeps one SnackbarHostState across recompositions, so the scaffold and the effects
    // below share the same host.
    val snackbarHostState = remember { SnackbarHostState() }

    ScreenScaffold(
        R.string.bug_report, snackbarHostState, navController,
    ) { paddingVal ->
        val state = viewModel.state.collectAsStateWithLifecycle()
        if (state.value.bugReportId != null) {
            // Keyed on the whole state value, so the effect restarts whenever any field changes
            // while an id is present; bugReportEffect reads the id again and does nothing if it is
            // null.
            LaunchedEffect(state.value) {
                bugReportEffect(
                    navController,
                    state
                )
            }
        }

        when (state.value.error) {
            CreateBugReportViewModel.Error.LOAD_DEBUG_MODE_FAILED -> {
                val message = stringResource(R.string.could_not_find_device)
                val actionLabel = stringResource(R.string.retry)
                // Keyed on Unit, so it runs once for as long as this branch stays in composition.
                // The indefinite snackbar suspends until it is dismissed or its action is pressed,
                // and reload runs in either case.
                LaunchedEffect(Unit) {
                    snackbarHostState.showSnackbar(
                        message = message,
                        actionLabel = actionLabel,
                        duration = SnackbarDuration.Indefinite
                    ).also {
                        viewModel.reload()
                    }
                }
            }

            CreateBugReportViewModel.Error.LOG_DOWNLOAD_START_FAILED -> {
                val message = stringResource(R.string.bug_report_download_failed)
                LaunchedEffect(Unit) {
                    // After the snackbar times out or is dismissed, clearError is called whatever
                    // the result.
                    snackbarHostState.showSnackbar(message = message).also {
                        viewModel.clearError()
                    }
                }
            }

            CreateBugReportViewModel.Error.SET_DEBUG_MODE_FAILED -> {
                val message = stringResource(R.string.could_not_set_debug_mode)
                LaunchedEffect(Unit) {
                    // Follows the same pattern as the download failure: one short snackbar, then
                    // the error is cleared.
                    snackbarHostState.showSnackbar(message = message).also {
                        viewModel.clearError()
                    }
                }
            }

            else -> {}
        }

        Column(
            modifier = Modifier.padding(paddingVal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 2 dp strip is always laid out, even when nothing is loading, so the content
            // below does not shift when the progress bar appears or disappears.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            ) {
                if (state.value.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }

            // weight(1f) gives the description all the spare height in the column, pushing the
            // status line, switch and button to the bottom.
            Text(
                text = stringResource(R.string.bug_report_desc),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp)
                    .weight(1f)
            )

            Text(
                text = if (state.value.downloadStatus > 0) {
                    stringResource(state.value.downloadStatus)
                } else {
                    ""
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(5.dp),
                textAlign = TextAlign.Center
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.enable_debug_mode),
                    style = MaterialTheme.typography.headlineSmall
                )
                // The switch shows debugEnabled from state, not its own local toggle, so it only
                // flips once the view model updates the state.
                Switch(
                    checked = state.value.debugEnabled,
                    onCheckedChange = {
                        viewModel.setDebugMode(it)
                    },
                    enabled = !state.value.loading,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = MaterialTheme.colorScheme.primary
                    )
                )
            }

            // Like the switch, the button is disabled while loading, so a new request cannot be
            // started while another is running.
            PrimaryButton(
                text = stringResource(R.string.generate_bug_report),
                enabled = !state.value.loading
            ) {
                viewModel.generateBugReport()
            }
        }
    }
}

/**
 * Moves on to sending the pending bug report. The create screen is taken off the back stack, so
 * back from sending does not return here.
 */
private fun bugReportEffect(
    navController: NavController,
    state: State<CreateBugReportViewModel.State>
) {
    // Returns early if the id became null before the effect ran.
    val bugReportId = state.value.bugReportId ?: return
    // Fills the literal {bugReportId} placeholder in the route template with the id.
    navController.navigate(MainRoutes.SEND_BUG_REPORT.replace("{bugReportId}", bugReportId)) {
        popUpTo(MainRoutes.CREATE_BUG_REPORT) { inclusive = true }
    }
}
