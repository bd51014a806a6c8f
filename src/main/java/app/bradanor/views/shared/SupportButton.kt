/*
 * Two composable buttons open a support channel. When the default locale passes `isKoreaOrJapan`,
 * they show the ChannelIO messenger. Otherwise they send an email whose subject names the selected
 * device's address and whose body lists the current navigation routes. Both buttons read the
 * selected device from the device manager's flow. The primary button then navigates to home and
 * clears the back stack. The secondary button stays on the current screen and takes a
 * caller-supplied modifier and label.
 */
package app.bradanor.views.shared

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.util.isKoreaOrJapan
import app.bradanor.util.sendEmail
import com.dordavel.channel.plugin.android.ChannelIO
import java.util.Locale

@Composable
fun PrimarySupportButton(deviceManager: AAWDeviceManager, navController: NavController) {
    val context = LocalContext.current
    // Collection follows the lifecycle, so it pauses while the screen is below STARTED. The value
    // is null until the first emission, which makes the subject fall back to the placeholder text.
    val selectedDevice by deviceManager.selectedDevice.collectAsStateWithLifecycle(initialValue = null)
    val supportEmail = stringResource(R.string.support_address)
    val supportSubject = stringResource(
        R.string.support_request_for,
        selectedDevice?.address ?: "<No device selected>"
    )
    val supportBody = stringResource(R.string.enter_problem_description)
    PrimaryButton(
        text = stringResource(R.string.contact_support),
        onClick = {
            val locale = Locale.getDefault()
            if (locale.isKoreaOrJapan()) {
                // The cast requires the composition's context to be an Activity.
                ChannelIO.showMessenger(context as Activity)
            }  else {
                // Takes each back-stack entry's route from the root upward, skipping entries
                // without a route. For example, the routes "home" and "settings" make the email
                // body begin "home\nsettings\n\n".
                val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
                val routeInfo = routes.joinToString("\n")
                context.sendEmail(supportEmail, supportSubject, "$routeInfo\n\n$supportBody\n\n")
            }
            navController.navigate("home") {
                // This runs after either branch. Popping home inclusively removes the old home
                // entry and everything above it, so the stack ends with one fresh home.
                popUpTo("home") { inclusive = true }
            }
        }
    )
}

/**
 * This uses the same messenger-or-email choice as the primary button but leaves navigation
 * unchanged.
 */
@Composable
fun SecondarySupportButton(
    modifier: Modifier,
    text: String,
    deviceManager: AAWDeviceManager,
    navController: NavController
) {
    val context = LocalContext.current
    val selectedDevice by deviceManager.selectedDevice.collectAsStateWithLifecycle(initialValue = null)
    val supportEmail = stringResource(R.string.support_address)
    val supportSubject = stringResource(
        R.string.support_request_for,
        selectedDevice?.address ?: "<No device selected>"
    )
    val supportBody = stringResource(R.string.enter_problem_description)

    SecondaryButton(
        modifier = modifier,
        text = text,
        onClick = {
            val locale = Locale.getDefault()
            if (locale.isKoreaOrJapan()) {
                ChannelIO.showMessenger(context as Activity)
            } else {
                val routes = navController.currentBackStack.value.mapNotNull { it.destination.route }
                val routeInfo = routes.joinToString("\n")

                context.sendEmail(supportEmail, supportSubject, "$routeInfo\n\n$supportBody\n\n")
            }
        }
    )
}
