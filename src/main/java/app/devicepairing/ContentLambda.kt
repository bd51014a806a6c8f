/*
 * Draws the body of a device screen as buttons in a column that uses the screen's padding, and the
 * layout depends on `variant`. Variant 0 shows a primary storage button above a
 * `DeviceActionButton`. Any other value shows the same pair, then an image that fills the leftover
 * height, then a secondary button and a primary navigation button. In both layouts the primary
 * storage button runs a remembered `StorageAction` with the context and message. `StorageAction`
 * sends kinds 0 and 1 down the same branch, so that button does the same thing in either layout.
 */
package app.devicepairing

import E3.y_2
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bradanor.background.DeviceController
import app.ui.DeviceActionButton
import app.ui.PrimaryButton
import app.ui.SecondaryButton

/**
 * `context` and `message` reach only `StorageAction`. `deviceManager` and `navController` go to
 * `DeviceActionButton`, and `navController` also builds the navigation actions.
 */
class ContentLambda(
    private val context: Context,
    private val message: String,
    private val deviceManager: DeviceController,
    private val navController: y_2,
    private val variant: Int,
) {
    /**
     * The caller's padding is applied before the shared layout modifier, so it insets everything
     * drawn below.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only 0 selects the short layout. `showDeviceError` passes 1, and any other value also
        // takes the else branch.
        when (variant) {
            0 -> {
                Column(
                    modifier = Modifier.padding(padding).then(androidx.compose.foundation.layout.c_2.c),
                    verticalArrangement = O.j_2.g,
                    horizontalAlignment = t0.c_2.A
                ) {
                    Column(verticalArrangement = O.j_2.c, horizontalAlignment = t0.c_2.A) {
                        // The 50 dp value serves as the side inset for both buttons in this group.
                        val spacing = 50.dp
                        val buttonModifier = Modifier.padding(horizontal = spacing)
                        val text = stringResource(2131952673)
                        // This is keyed on `context` and `message`, so recompositions reuse one
                        // action until either value changes.
                        val storageAction = remember(context, message) { StorageAction(0, context, message) }
                        PrimaryButton(text = text, onClick = { storageAction() }, modifier = buttonModifier)
                        // Only this branch adds bottom padding under the device button. The else
                        // branch pads its sides only.
                        DeviceActionButton(
                            Modifier.padding(start = spacing, top = 0.dp, end = spacing, bottom = spacing),
                            stringResource(2131952672),
                            deviceManager,
                            navController
                        )
                    }
                }
            }
            else -> {
                Column(
                    modifier = Modifier.padding(padding).then(androidx.compose.foundation.layout.c_2.c),
                    verticalArrangement = O.j_2.g,
                    horizontalAlignment = t0.c_2.A
                ) {
                    Column(verticalArrangement = O.j_2.c, horizontalAlignment = t0.c_2.A) {
                        val spacing = 50.dp
                        val buttonModifier = Modifier.padding(horizontal = spacing)
                        val text = stringResource(2131952673)
                        // Kind 1 does the same as kind 0 in `StorageAction`, because both call
                        // `T9.f_2.E(context, message)`.
                        val storageAction = remember(context, message) { StorageAction(1, context, message) }
                        PrimaryButton(text = text, onClick = { storageAction() }, modifier = buttonModifier)
                        DeviceActionButton(
                            Modifier.padding(horizontal = spacing),
                            stringResource(2131952672),
                            deviceManager,
                            navController
                        )
                    }
                    // `weight(1f, true)` gives the image all the vertical space the two button
                    // groups leave, which pushes the lower buttons to the bottom. A null content
                    // description keeps it out of accessibility.
                    Image(
                        painter = painterResource(2131231314),
                        contentDescription = null,
                        modifier = Modifier.padding(20.dp).weight(1f, true),
                        contentScale = Q0.i_2.a
                    )
                    Column(verticalArrangement = O.j_2.c, horizontalAlignment = t0.c_2.A) {
                        val secondaryText = stringResource(2131952141)
                        // The lambda is rebuilt only when `navController` changes, which keeps one
                        // stable click handler across recompositions.
                        val secondaryAction = remember(navController) { E3.g_2(navController, 29) }
                        SecondaryButton(text = secondaryText, onClick = secondaryAction)
                        val primaryText = stringResource(2131952507)
                        val navigationAction = remember(navController) { NavigationAction(navController, 0) }
                        PrimaryButton(text = primaryText, onClick = navigationAction)
                    }
                }
            }
        }
    }
}
