/*
 * Persists the device database to device.pb, starting from an empty one, and exposes it as flows
 * for reading and as suspend edits that each hand a transform to dataStore.updateData.
 */
package app.bradanor.device

import android.content.Context
import app.device.DeviceDatabase
import app.device.Device
import datastore.DataStoreFactory
import flows.KeyedFlow
import flows.MappedFlow
import kotlinx.coroutines.flow.first
import okio.ByteString

class DeviceRepository(context: Context) {
    val dataStore = DataStoreFactory.create(
        context,
        DeviceDatabase(emptyList(), ByteString.EMPTY),
        "device.pb"
    )

    val deviceStore = MappedFlow(dataStore.data, 4)

    suspend fun loadDevices(bluetoothMacAddress: String): List<Device> {
        // Returns the device list from the database that this update produced.
        return dataStore.updateData(StoreEditAction(bluetoothMacAddress, null, 2)).devices
    }

    fun observeDevice(address: String) = KeyedFlow(deviceStore, address, 4)

    /**
     * Suspends until the keyed flow emits once and returns that first value.
     */
    suspend fun fetchDevice(bluetoothMacAddress: String) = observeDevice(bluetoothMacAddress).first()

    suspend fun renameDevice(bluetoothMacAddress: String, newDisplayName: String) =
        dataStore.updateData { DeviceTask(bluetoothMacAddress, newDisplayName).update(it) }.devices

    /**
     * Returns the argument as passed, not a copy read back from the store.
     */
    suspend fun updateDevice(device: Device): Device {
        dataStore.updateData(CollectorWrapper(device, null, 0))
        return device
    }

    suspend fun deleteDevice(device: Device): Device {
        dataStore.updateData(CollectorWrapper(device, null, 1))
        return device
    }

}
