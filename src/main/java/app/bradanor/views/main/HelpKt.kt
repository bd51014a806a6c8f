/*
 * Builds a help screen inside the shared scaffold with buttons that open a FAQ web page, go to a
 * troubleshooting screen, or start a bug report. The bug report path is gated. Tapping it only
 * sets a local flag, which shows a confirmation dialog, and only confirming navigates to the bug
 * report route. The flag is remembered Compose state, so it survives recomposition.
 */
package app.bradanor.views.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.util.openUrl
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.StatusActionButton
import app.bradanor.views.shared.dialogs.SimpleAlertDialog

@Composable
fun Help(
    navController: NavController
) {

    // Read during composition because LocalContext is only available in composable scope, while
    // the click lambdas run later, outside it.
    val context = LocalContext.current

    ScreenScaffold(R.string.help_and_support, navController = navController)
    {
        // Starts false, so the dialog is hidden when the screen first appears.
        var showBugReportNagDialog by remember { mutableStateOf(false) }

        // padding(it) applies the scaffold's inner padding so content is not drawn under its bars,
        // and verticalScroll keeps the rows reachable on short screens.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // With weight(1f) on both buttons, each takes an equal half of the row width after
                // its 10dp side padding.
                val rowItemModifier = Modifier
                    .padding(horizontal = 10.dp)
                    .weight(1f)

                // Resolved here because stringResource is composable and cannot be called inside
                // onClick.
                val faqAddress = stringResource(id = R.string.faq_address)
                StatusActionButton(
                    tooltipText = stringResource(id = R.string.see_faq),
                    icon = painterResource(id = R.drawable.ic_faq),
                    modifier = rowItemModifier,
                    onClick = {
                        context.openUrl(faqAddress)
                    },
                )
                // Does not navigate directly and only raises the flag that shows the dialog below.
                StatusActionButton(
                    tooltipText = stringResource(id = R.string.bug_report),
                    icon = painterResource(id = R.drawable.ic_bug),
                    modifier = rowItemModifier,
                    onClick = { showBugReportNagDialog = true },
                )
            }
            Row(
                    modifier = Modifier
                    .padding(bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                // This row holds a single button, so weight(1f) gives it the full row width at a
                // fixed 130dp height.
                val rowItemModifier =
                    Modifier
                        .padding(horizontal = 10.dp)
                        .height(130.dp)
                        .weight(1f)

                    StatusActionButton(
                        tooltipText = stringResource(id = R.string.troubleshooting),
                        icon = rememberVectorPainter(image = Icons.Default.Error),
                        modifier = rowItemModifier,
                        onClick = { navController.navigate("troubleshooting") },
                    )
                }
        }

        // Placed after the Column inside the scaffold content, so the dialog is drawn over the
        // help buttons.
        if (showBugReportNagDialog) {
            // Both dismiss and confirm clear the flag, so the dialog closes either way, and only
            // confirm also navigates.
            SimpleAlertDialog(
                message = R.string.bug_report_nag,
                onDismiss = { showBugReportNagDialog = false },
                onConfirm = { showBugReportNagDialog = false; navController.navigate("create_bugreport") }
            )
        }
    }
}
