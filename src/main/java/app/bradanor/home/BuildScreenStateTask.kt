/*
 * Builds the next DeviceScreenState for the chosen Bluetooth device from the previous state. It
 * first reads the device serial and the car settings stored for that serial. When a Device is
 * present, every shown field is refreshed from its deviceState; otherwise only the identity and
 * flag fields change. invoke suspends because it waits for the first value of the settings flow.
 */
package app.bradanor.home

import app.device.Device
import app.device.Tombstone
import bluetooth.BtDevice
import kotlinx.coroutines.flow.first

class BuildScreenStateTask(
    val currentDevice: BtDevice,
    val deviceName: String,
    val deviceAlias: String,
    val viewModel: MainViewModel,
) {

    suspend operator fun invoke(
        state: DeviceScreenState,
        tombstones: List<Tombstone>,
        device: Device?,
    ): DeviceScreenState {
        val currentSerial = device?.deviceState?.serial
        // The lookup uses the first emitted app settings, keyed by serial; a null serial, a
        // missing entry or null carSettings all give null.
        val migratedCarSettings = currentSerial?.let {
            viewModel.appSettingsRepository.settings.first().deviceSpecificSettings[it]?.carSettings
        }
        // Only the address is compared, so any device with the DUMMY address counts as dummy.
        val isDummyDevice = currentDevice.address == BtDevice.DUMMY.address
        // The notification therefore shows whenever no car settings were found, including when
        // there is no device or serial.
        val showEmptyCarSettingsNotification = migratedCarSettings == null
        return if (device != null) {
            val deviceState = device.deviceState
            // An open dialog is kept; only when none is open does the first tombstone open a
            // BugReportDialog. A null config counts as not true, so dongleMode=null with
            // startStop=false enables phone switching.
            state.copy(
                deviceSelected = true,
                deviceName = deviceName,
                deviceAddress = currentDevice.address,
                deviceAlias = deviceAlias,
                deviceSerial = currentSerial,
                version = deviceState?.version,
                updateAvailable = device.isBootstrapEnabled(),
                activeDialog = state.activeDialog ?: tombstones.firstOrNull()?.run { BugReportDialog(id) },
                thisPhone = deviceState?.phones?.find { it.isSelf == true },
                phoneSwitchingEnabled = deviceState?.config?.dongleMode != true &&
                    deviceState?.config?.startStop != true,
                hardwareModel = deviceState?.hardwareModel.orEmpty(),
                isDummyDevice = isDummyDevice,
                showEmptyCarSettingsNotification = showEmptyCarSettingsNotification,
            )
        } else {
            // Without a device, only identity fields change and the rest keep their earlier
            // values. deviceSerial is cleared here, as there is no serial.
            state.copy(
                deviceSelected = true,
                deviceName = deviceName,
                deviceAlias = deviceAlias,
                deviceAddress = currentDevice.address,
                deviceSerial = currentSerial,
                isDummyDevice = isDummyDevice,
                showEmptyCarSettingsNotification = showEmptyCarSettingsNotification,
            )
        }
    }
}
