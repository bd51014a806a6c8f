/*
 * Builds the Y-cable question step and the layout it shares with the no-cable screen. Both screens
 * pass a title, a description and their own buttons to YCableScreen. YCableScreen stacks these
 * around a picture and puts a support button last. Answering yes goes to the plug-in step, and no
 * goes to the screen that explains the missing cable.
 */
package app.bradanor.views.setup.device

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.SecondarySupportButton
import app.bradanor.views.shared.SetupScaffold
import app.bradanor.views.shared.stringResource

/**
 * Asked of Toyota and Lexus owners. With a Y-cable setup goes on to plugging in; without one it
 * explains what is needed.
 */
@Composable
fun YCableCheck(
    navController: NavController,
    deviceManager: AAWDeviceManager
) = YCableScreen(navController, deviceManager, R.string.y_cable_check_title, R.string.y_cable_check_desc) {
    // Routes are plain strings and must match the names registered with the NavController.
    PrimaryButton(text = stringResource(R.string.yes), onClick = {
        navController.navigate("plug_in_aaw")
    })
    // Pushes no_y_cable on top of this screen, so Back returns to the question.
    PrimaryButton(text = stringResource(R.string.no), onClick = {
        navController.navigate("no_y_cable")
    })
}

/**
 * The Y-cable picture between [title] and [description], then [buttons] and the support button.
 */
@Composable
internal fun YCableScreen(
    navController: NavController,
    deviceManager: AAWDeviceManager,
    @StringRes title: Int,
    @StringRes description: Int,
    buttons: @Composable ColumnScope.() -> Unit,
) {
    // The scaffold's padding is applied first, so the column does not sit under what the scaffold
    // draws around it.
    SetupScaffold(navController = navController) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title comes first. Because the picture below is weighted, SpaceBetween has no
            // leftover height to spread.
            Text(
                text = stringResource(title),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            // Weight 1 makes the picture take all leftover height, which pushes the buttons to the
            // bottom.
            Image(
                painter = painterResource(R.drawable.y_cable),
                contentDescription = null,
                modifier = Modifier
                    .padding(20.dp)
                    .weight(1f),
                contentScale = ContentScale.Fit
            )
            Text(
                text = stringResource(description),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center
            )
            // The caller's buttons run in this ColumnScope, so they stack vertically and centred
            // like the other children.
            buttons()
            // Comes after the caller's buttons on every screen built with this layout, and gets
            // the same device manager and nav controller the caller passed in.
            SecondarySupportButton(
                modifier = Modifier,
                text = stringResource(R.string.contact_support),
                deviceManager = deviceManager,
                navController = navController
            )
        }
    }
}
