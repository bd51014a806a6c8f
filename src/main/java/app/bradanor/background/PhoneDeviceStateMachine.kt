/*
 * Turns each element of an upstream flow into one side effect and emits Unit for it: file contents
 * are written through AppSettings, and a selected Bluetooth device gets a select or delete request
 * through the client AppSettings returns for its address. Nothing runs until the returned flow is
 * collected.
 */
package app.bradanor.background

import bluetooth.BtDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okio.ByteString
import app.aaw.ConfigHolder
import app.aaw.DeletePhone
import app.aaw.SelectPhoneAddress
import java.io.File

class PhoneDeviceStateMachine(
    private val appSettings: AppSettings,
) {
    fun writeToFile(contents: Flow<FileContent>, file: File): Flow<Unit> =
        contents.map<FileContent, Unit> { content ->
            appSettings.writeToFile(content, file)
        }

    fun selectPhone(selectedDevice: Flow<BtDevice?>, request: SelectPhoneAddress): Flow<Unit> =
        selectedDevice.map<BtDevice?, Unit> { device ->
            if (device == null) {
                // A null device fails the whole returned flow with this exception instead of
                // skipping that element.
                throw IllegalStateException("No device selected")
            }
            // The client is looked up again for every emitted device, so a change of device
            // switches the target of the next request.
            appSettings.getDeviceClient(device.address).send(ConfigHolder.SELECT_PHONE_REQUEST, request)
        }

    fun deletePhone(selectedDevice: Flow<BtDevice?>, address: String): Flow<Unit> =
        selectedDevice.map<BtDevice?, Unit> { device ->
            if (device == null) {
                throw IllegalStateException("No device selected")
            }
            appSettings.getDeviceClient(device.address)
                .send(ConfigHolder.DELETE_PHONE_REQUEST, DeletePhone(ByteString.EMPTY, address))
        }
}
