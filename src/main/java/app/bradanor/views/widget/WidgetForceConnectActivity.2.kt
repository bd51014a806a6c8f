package app.bradanor.views.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.model.BTDevice
import app.bradanor.views.shared.ActiveDeviceIcon
import app.bradanor.views.shared.InactiveDeviceIcon
import app.bradanor.views.shared.PrimaryButton

/**
 * Lists the manager's devices for a single choice and reports the chosen device's name and address
 * through onClick.
 */
@Composable
fun Devices(deviceManager: AAWDeviceManager, onClick: (String, String) -> Unit) {
    // The flow is remembered so recomposition keeps collecting the same one. The list stays empty
    // until its first emission.
    val bondedDevices by remember {
        deviceManager.devices
    }.collectAsState(initial = emptyList())

    // At most one device is selected at a time, and a tap replaces it. The selection survives
    // recomposition and starts as null, which keeps the button disabled.
    var selectedDevice by remember { mutableStateOf<BTDevice?>(null) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list only the height left over, so a long list scrolls and the
        // button stays visible below it.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            bondedDevices.forEach { device ->
                item {
                    TextButton(
                        onClick = {
                            selectedDevice = device
                        },
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .fillMaxWidth()
                            .height(50.dp),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = MaterialTheme.colors.onSurface,
                        )
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The logo is decorative, so it has no content description.
                                // fillMaxHeight sizes it to the 50dp row.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_aa_wireless_color_no_text),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxHeight()
                                )
                                Text(
                                    modifier = Modifier.padding(start = 10.dp),
                                    text = device.name,
                                    fontWeight = FontWeight.Normal,
                                )
                            }
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Matching on address rather than the object itself keeps a device
                                // marked as selected when the flow re-emits the list with new
                                // BTDevice instances.
                                if (device.address == selectedDevice?.address) {
                                    ActiveDeviceIcon(modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(horizontal = 4.dp)
                                    )
                                }
                                else {
                                    InactiveDeviceIcon(modifier = Modifier
                                        .fillMaxHeight()
                                        .padding(horizontal = 4.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // The button is enabled only when a device is selected, so the !! reads in onClick never
        // see null. The callback gets the name first, then the address.
        PrimaryButton(
            text = stringResource(id = R.string.select_device),
            enabled = selectedDevice != null,
            onClick = {
               onClick(
                   selectedDevice!!.name,
                   selectedDevice!!.address
               )
            }
        )
    }
}
