package app.bradanor.home

import app.bradanor.device.StoreEditAction

class SelectDeviceTask(val owner: MainViewModel, val deviceId: String, val mode: Int) {

    /**
     * Only mode 0 saves the device. Every other value goes to the settings store.
     */
    suspend fun run() {
        // mode selects which of the two device actions is performed
        when (mode) {
            0 -> owner.deviceRepository.save(deviceId)
            else -> owner.appSettingsRepository.store.edit(StoreEditAction(deviceId, null))
        }
    }
}
