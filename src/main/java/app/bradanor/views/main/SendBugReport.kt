/*
 * Renders a bug-report form that sends the typed issue description, tagged with the given report
 * id, through the device manager. A local SendBugReportState drives the flow. The submit button
 * switches it to Sending, which launches the send and pops back to the previous screen on success.
 * A failure moves it to Error, which shows an indefinite snackbar whose retry action re-enters
 * Sending.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.SimpleTextField
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.form.minLengthValidator
import app.bradanor.views.shared.form.rememberFormControl

@Composable
fun SendBugreport(
    navController: NavController,
    deviceManager: AAWDeviceManager,
    bugReportId: String
) {
    // Remembered so it survives recomposition; the same instance goes to ScreenScaffold and to the
    // Error branch that shows the snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    ScreenScaffold(
        title = R.string.bug_report,
        snackbarHostState = snackbarHostState,
        navController = navController
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
        ) {
            // Kept only in composition, so leaving and re-entering this screen starts again from
            // Initial.
            var state by remember { mutableStateOf<SendBugReportState>(SendBugReportState.Initial) }
            // The description must reach 10 characters before the control reports valid, which
            // gates the submit handler below.
            val issueControl = rememberFormControl("", listOf(minLengthValidator(10)))
            when (state) {
                SendBugReportState.Sending -> {
                    // Keyed on Unit, so it starts once each time the Sending branch enters
                    // composition and is cancelled when the state changes away; retry works
                    // because Error to Sending re-adds this branch.
                    LaunchedEffect(Unit) {
                        try {
                            deviceManager.sendBugReport(bugReportId, issueControl.value.value)
                            navController.popBackStack()
                        } catch (e: Exception) {
                            // Any exception from the send, including one thrown by popBackStack,
                            // ends here instead of crashing.
                            state = SendBugReportState.Error
                        }
                    }
                }
                is SendBugReportState.Error -> {
                    val errorMessage = stringResource(R.string.could_not_send_bug_report)
                    val retryLabel = stringResource(R.string.retry)
                    // Runs once per entry into the Error branch; the strings are resolved outside
                    // because stringResource is composable and cannot be called in the coroutine.
                    LaunchedEffect(Unit) {
                        val snackbarResult = snackbarHostState.showSnackbar(
                            message = errorMessage,
                            actionLabel = retryLabel,
                            duration = SnackbarDuration.Indefinite
                        )
                        // A dismissal writes Error again; the value is unchanged and the effect
                        // has already finished, so the snackbar is not shown again.
                        when (snackbarResult) {
                            SnackbarResult.ActionPerformed -> state = SendBugReportState.Sending
                            else -> state = SendBugReportState.Error
                        }
                    }
                }
                else -> Unit
            }
            // The 2dp row is always laid out, so the indicator appearing inside it does not move
            // the fields below.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
            ) {
                // True only in Sending.
                if (state.loading) {
                    LinearProgressIndicator(
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            SimpleTextField(
                stringResource(R.string.issue_description),
                stringResource(R.string.issue_description),
                Modifier
                    .fillMaxWidth()
                    .padding(10.dp)
                    .height(200.dp),
                issueControl,
            )
            // No click handler is passed while the description fails validation.
            val sendAction = if (issueControl.valid.value) {
                { state = SendBugReportState.Sending }
            } else null
            PrimaryButton(
                text = stringResource(R.string.submit),
                onClick = sendAction
            )
        }
    }
}
