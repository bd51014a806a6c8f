/*
 * Builds the screen that lists paired devices and lets the user choose, unpair or add one. Devices
 * reads the device list and the selected device from AAWDeviceManager as flows, turns them into
 * Compose state and draws one DeviceItem per device. Taps call back into the manager inside the
 * screen's coroutine scope. Unpairing goes through a confirmation dialog driven by a single
 * nullable state. Adding a device leaves the screen and enters the setup routes.
 */
package app.bradanor.views.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.model.BTDevice
import app.bradanor.util.isKoreaOrJapan
import app.bradanor.views.SetupRoutes
import app.bradanor.views.shared.ActiveDeviceIcon
import app.bradanor.views.shared.InactiveDeviceIcon
import app.bradanor.views.shared.PrimaryButton
import app.bradanor.views.shared.ScreenScaffold
import app.bradanor.views.shared.stringResource
import app.bradanor.views.shared.dialogs.SimpleAlertDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Hosts the list, the confirmation dialog and the add button inside one column, with a title from
 * R.string.select_device.
 */
@Composable
fun Devices(navController: NavController, deviceManager: AAWDeviceManager) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // The flows are wrapped in remember so the same flow is collected across recompositions.
    // Collection starts from an empty list, so the empty message can show until the manager emits
    // its first list.
    val devices: State<List<BTDevice>> = remember {
        deviceManager.devices
    }.collectAsState(listOf())
    // Address of the currently selected device
    val selectedDevice: State<String?> = remember { deviceManager.selectedDevice.map { it?.address } }.collectAsState(null)
    // Holds the device waiting for unpair confirmation. While it is non-null the dialog is
    // composed, and dismissing or confirming sets it back to null.
    val deviceToDelete: MutableState<BTDevice?> = remember { mutableStateOf<BTDevice?>(null) }

    ScreenScaffold(R.string.select_device, navController = navController) { padding ->
        Column(
            Modifier
                .padding(padding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            deviceToDelete.value?.let {d: BTDevice ->
                if(devices.value.any { it.address == d.address} ){
                    SimpleAlertDialog(
                        stringResource(R.string.delete_device, d.name),
                        onDismiss = {deviceToDelete.value = null},
                        onConfirm = {
                            coroutineScope.launch {
                                // Reads the pending device at confirm time, then clears it only
                                // after the unpair call returns.
                                deviceManager.unpairDevice(deviceToDelete.value!!.address)
                                deviceToDelete.value = null
                            }
                        }
                    )
                }
            }

            if (devices.value.isEmpty()) {
                // weight(1f) takes the free height in both branches, which keeps the add button
                // pinned to the bottom.
                Text(stringResource(R.string.no_devices_paired), Modifier.fillMaxWidth().weight(1f), textAlign = TextAlign.Center)
            }
            else {
                LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
                    // Each device becomes its own lazy item, in the order the manager emits them.
                    devices.value.forEach { device ->
                        item {
                            DeviceItem(
                                device = device,
                                selected = selectedDevice.value == device.address,
                                onClick = {
                                    coroutineScope.launch {
                                        // The screen is left only after selectDevice returns, so
                                        // the previous screen sees the new selection.
                                        deviceManager.selectDevice(device.address)
                                        navController.navigateUp()
                                    }
                                },
                                onDelete = { deviceToDelete.value = device }
                            )
                        }
                    }
                }
            }
            // Stays visible below the list whether or not any devices are paired.
            PrimaryButton(text = stringResource(R.string.add_device)) {
                coroutineScope.launch {
                    addDeviceAction(navController)

                }
            }
        }
    }
}

/**
 * One paired device: tapping the row selects it and the delete icon asks to unpair it. The
 * selected device is marked with the active icon.
 */
@Composable
fun DeviceItem(device: BTDevice, selected: Boolean, onClick: () -> Unit, onDelete: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (selected) {
            ActiveDeviceIcon(Modifier.size(30.dp))
        } else {
            InactiveDeviceIcon(Modifier.size(30.dp))
        }
        // weight(1f) lets the text column take the remaining width, pushing the icon button to the
        // row's end.
        Column(
            Modifier
                .weight(1f)
                .padding(horizontal = 10.dp)
        ) {
            // The row shows the alias, while the delete dialog names the device by its name.
            Text(device.alias, style = MaterialTheme.typography.titleMedium)
            Text(device.address, style = MaterialTheme.typography.bodySmall)
        }
        IconButton(onClick = onDelete, content = ComposableSingletonsDevices.lambda1)
    }
}

/**
 * Starts the pairing part of setup, at the same step setup uses for a first device: in Korea and
 * Japan the car brand is asked first.
 */
private fun addDeviceAction(navController: NavController) {
    // For example, in a Korea or Japan locale this navigates to TOYOTA_LEXUS_CHECK, and otherwise
    // straight to PLUG_IN_AAW.
    navController.navigate(
        if (Locale.getDefault().isKoreaOrJapan()) SetupRoutes.TOYOTA_LEXUS_CHECK else SetupRoutes.PLUG_IN_AAW
    )
}
