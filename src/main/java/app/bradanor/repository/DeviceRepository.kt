/*
 * Keeps a persisted list of Device protobuf records in a DataStore file and exposes it as a Flow
 * with suspend edits. Every lookup is derived from the `devices` flow, so it re-emits whenever the
 * stored list changes; `getByAddress` just takes the current value. Every edit goes through
 * `updateData` and rebuilds the whole list inside that one transaction. Some edits return the
 * stored list afterwards, while others return the device they were given.
 */
package app.bradanor.repository

import android.content.Context

import androidx.datastore.core.DataStore

import app.bradanor.proto.Database.Device
import app.bradanor.proto.Database.DeviceDatabase
import app.bradanor.proto.copy
import app.bradanor.util.createDataStore

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

@Singleton
class DeviceRepository @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    private val dataStore: DataStore<DeviceDatabase> = context.createDataStore(
        DeviceDatabase.getDefaultInstance(),
        "device.pb"
    )

    val devices: Flow<List<Device>> = dataStore.data.map {
        it.devicesList
    }

    suspend fun getByAddress(address: String) = getByAddressAsFlow(address).first()

    fun getByAddressAsFlow(address: String) = devices.map {
        it.firstOrNull { device ->
            device.address == address
        }
    }

    /**
     * Uses the config's bootstrapAddress unless it is blank, then falls back to the older
     * bootstrapDeviceAddress field, and matches only devices with disableAutoConnect set. For
     * example, an empty config address with a stored "AA:BB" matches a query of "aa:bb".
     */
    fun getByBootstrapDeviceEnabled(bootstrapDeviceAddress: String) = devices.map {
        it.firstOrNull { device ->
            val deviceAddress = device.currentDeviceInfo.config.bootstrapAddress.ifBlank { device.bootstrapDeviceAddress }

            device.currentDeviceInfo.config.disableAutoConnect && deviceAddress.equals(bootstrapDeviceAddress, ignoreCase = true)
        }
    }

    suspend fun delete(address: String) = dataStore.updateData { database ->
        database.copy {
            devices.clear()
            // Drops every entry with this address, duplicates included. An unknown address leaves
            // the list unchanged.
            devices += database.devicesList.filterNot {
                it.address == address
            }
        }
    }.devicesList

    suspend fun addDevice(device: Device): Device {
        dataStore.updateData { database ->
            database.copy {
                // Appends without checking for an existing address, so duplicate entries can be
                // stored.
                devices += device
            }
        }

        return device
    }

    suspend fun updateDevice(device: Device): Device {
        dataStore.updateData { database ->
            database.copy {
                devices.clear()
                // distinctBy keeps the first entry for each address before the match is replaced.
                // If no entry has the device's address, nothing is added.
                devices += database.devicesList.distinctBy {
                    it.address
                }.map {
                    if (it.address == device.address) device else it
                }
            }
        }

        return device
    }

    /**
     * Replaces the whole stored list with the given one, in its order.
     */
    suspend fun update(devices: List<Device>) = dataStore.updateData { database ->
        database.copy {
            this.devices.clear()
            this.devices += devices
        }
    }.devicesList

    suspend fun setLastVersionNotification(address: String, version: String) = dataStore.updateData { database ->
        val device = database.devicesList.firstOrNull {
            it.address == address
        } ?: error("Device $address not found")

        database.copy {
            devices.clear()
            devices += database.devicesList.distinctBy {
                it.address
            }.map {
                if (it.address == device.address) {
                    device.copy {
                        lastVersionNotification = version
                    }
                } else {
                    it
                }
            }
        }
    }.devicesList

    /**
     * Only used for firmware < 2.1.0
     */
    @Deprecated("Only used for firmware < 2.1.0")
    suspend fun updateBootstrapDevice(deviceAddress: String?, bootstrapEnabled: Boolean, bootstrapDeviceAddress: String?) {
        dataStore.updateData { database ->
            database.copy {
                this.devices.clear()
                // Sets the target device's bootstrap fields and clears them on any other enabled
                // device that bootstraps to the same address. A null address matches no entry.
                devices += database.devicesList.map {
                    if (it.address == deviceAddress) {
                        it.copy {
                            this.bootstrapDeviceAddress = bootstrapDeviceAddress.orEmpty()
                            this.bootstrapEnabled = bootstrapEnabled
                        }
                    } else if (it.bootstrapEnabled && it.bootstrapDeviceAddress == bootstrapDeviceAddress) {
                        it.copy {
                            this.bootstrapDeviceAddress = ""
                            this.bootstrapEnabled = false
                        }
                    } else {
                        it
                    }
                }
            }
        }
    }
}
