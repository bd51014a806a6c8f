/*
 * Renders one of several small Compose blocks chosen by kind, each reading the shared MutableState
 * by casting its value to the type that branch expects. Kinds 1 and 4 to 7 only place buttons
 * whose click handlers are StateClickAction instances built over the same holder, while the other
 * kinds show text taken from the state. Reading state.value during composition makes the block
 * recompose whenever the holder's value changes.
 */
package app.bradanor.ota

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.bradanor.settings.DeviceInfoState
import app.bradanor.settings.SettingsState
import app.bradanor.view.about.AboutIconContent
import app.bradanor.view.common.DialogButtonContent
import app.bradanor.view.settings.SettingsButtonContent
import app.bradanor.view.shortcuts.SwitchPhoneStartupActivity

// One class for several small content blocks; kind picks the block and how stateHolder is read.
class StartupScreenContent(
    private val stateHolder: MutableState<*>,
    private val kind: Int
) {

    @Composable
    operator fun invoke() {
        // The holder must contain the type the chosen branch casts to; any other value throws
        // ClassCastException during composition.
        val state = stateHolder
        when (kind) {
            0 -> Text(
                if ((state.value as OtaUiState).details.preferLastConnected) stringResource(2131952182)
                else stringResource(2131952153)
            )

            // Keyed on the holder, so the click action is rebuilt only when a different holder is
            // passed; the number goes to StateClickAction unchanged.
            1 -> TextButton(
                onClick = remember(state) { StateClickAction(state, 8) },
                content = DialogButtonContent.confirm
            )

            2 -> Column {
                // Name and address lines appear only while isLoading is true; otherwise the column
                // holds just the version line.
                if ((state.value as DeviceInfoState).isLoading) {
                    val localized = stringResource(2131952282)
                    val name = (state.value as DeviceInfoState).details.device.name
                    // A null name still gives the label and ": " with nothing after it.
                    val nameText = localized + ": " + (name ?: "")
                    Text(nameText)

                    val mac = stringResource(2131952273)
                    val address = (state.value as DeviceInfoState).details.device.address
                    val macText = mac + ": " + (address ?: "")
                    Text(macText)
                }

                // The text after the label is a fixed string, not read from the state.
                val version = stringResource(2131951672) + ": 26.02.2468-e2c3982"

                Text(version)
            }

            3 -> {
                Text(stringResource(2131952706))

                // A null summary renders as an empty primary-coloured line under the label.
                Text(
                    text = (state.value as SettingsState).settings.info.summary ?: "",
                    color = MaterialTheme.colorScheme.primary
                )
            }

            // Unkeyed remember keeps the first action for as long as this block stays in
            // composition, even if another holder is passed later.
            4 -> IconButton(
                onClick = remember { StateClickAction(state, 13) },
                content = AboutIconContent.back
            )

            5 -> IconButton(
                onClick = remember { StateClickAction(state, 15) },
                content = AboutIconContent.close
            )

            6 -> TextButton(
                onClick = remember(state) { StateClickAction(state, 18) },
                content = SettingsButtonContent.save
            )

            7 -> TextButton(
                onClick = remember(state) { StateClickAction(state, 22) },
                content = SettingsButtonContent.cancel
            )

            else -> {
                // The when has no else, so it must cover every State subtype; the objects are
                // matched by equality and Connecting by type.
                val text = when (state.value as SwitchPhoneStartupActivity.State) {
                    SwitchPhoneStartupActivity.State.Idle -> stringResource(2131952315)
                    SwitchPhoneStartupActivity.State.Searching -> stringResource(2131952509)
                    SwitchPhoneStartupActivity.State.Disconnecting -> stringResource(2131951727)
                    SwitchPhoneStartupActivity.State.Switching -> stringResource(2131952574)
                    SwitchPhoneStartupActivity.State.Failed -> stringResource(2131952121)
                    is SwitchPhoneStartupActivity.State.Connecting -> {
                        val device = (state.value as SwitchPhoneStartupActivity.State.Connecting).device
                        // Comparing with true sends both false and null to the branch that names
                        // the device.
                        if (device.alreadyConnected == true) {
                            stringResource(2131952110)
                        } else {
                            // A null name on this path throws NullPointerException.
                            stringResource(2131952106, device.name!!)
                        }
                    }
                }
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }
    }
}
