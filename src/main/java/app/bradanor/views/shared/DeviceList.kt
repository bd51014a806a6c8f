/*
 * Renders a heading and a vertical list of Bluetooth devices, one full-width tappable row per
 * device, each followed by a divider. DeviceSelectionList passes the same loading and bootstrap
 * state to every DeviceSelectionItem, so all rows enable or disable together. Tapping a row only
 * hands that device back through onDeviceChanged; the caller decides what changes. Each row shows
 * the alias, the name when it differs, and an active or inactive marker.
 */
package app.bradanor.views.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.bradanor.R
import app.bradanor.model.BTDevice

@Composable
fun DeviceSelectionList(
    loading: Boolean,
    bootstrapEnabled: Boolean,
    bootstrapDevice: String?,
    btDevices: List<BTDevice>,
    onDeviceChanged: (BTDevice) -> Unit
)
{
    Text(stringResource(R.string.select_car_or_headunit), modifier = Modifier.padding(top = 20.dp, bottom = 20.dp), style = MaterialTheme.typography.h4)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // Rows appear in the order of btDevices; an empty list leaves only the heading.
        for (device in btDevices) {
            DeviceSelectionItem(device, loading, bootstrapEnabled, bootstrapDevice, onDeviceChanged)
        }
    }
}

@Composable
fun DeviceSelectionItem(
    device: BTDevice,
    loading: Boolean,
    bootstrapEnabled: Boolean,
    bootstrapDevice: String?,
    onDeviceChanged: (BTDevice) -> Unit
) {
    // A transparent background with the theme's onSurface content color keeps rows flat against
    // the surface.
    val backgroundColor = Color.Transparent
    val contentColor = MaterialTheme.colors.onSurface
    val buttonColors = ButtonDefaults.textButtonColors(
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
    // Rows take taps only when nothing is loading and bootstrapping is enabled, so loading=true
    // disables every row whatever bootstrapEnabled is.
    val isEnabled = !loading && bootstrapEnabled

    TextButton(
        onClick = { onDeviceChanged(device) },
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .fillMaxWidth()
            .height(50.dp),
        enabled = isEnabled,
        colors = buttonColors,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Bluetooth, null, modifier = Modifier.fillMaxHeight().padding(start = 5.dp))
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(device.alias, modifier = Modifier.padding(start = 10.dp), fontWeight = FontWeight.Bold)
                    // This comparison is case-sensitive, so an alias differing from the name only
                    // in letter case still adds the second line.
                    if (device.alias != device.name) {
                        Text(device.name, modifier = Modifier.padding(start = 10.dp))
                    }
                }
            }
            // The bootstrap device is marked active only while bootstrapping is enabled
            if (device.address.equals(bootstrapDevice, true) && bootstrapEnabled) {
                // The address check ignores case, so "aa:bb" matches "AA:BB", and a null
                // bootstrapDevice matches no device.
                ActiveDeviceIcon(modifier = Modifier
                    .fillMaxHeight()
                    .padding(12.dp))
            } else {
                InactiveDeviceIcon(modifier = Modifier
                    .fillMaxHeight()
                    .padding(12.dp))
            }
        }
    }
    // The divider sits outside the button, so it is not part of the tap area and is drawn under
    // every row, including the last.
    Divider(color = Color.LightGray, thickness = 1.dp)
}
