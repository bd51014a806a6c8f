/*
 * Runs one of three home screen actions, chosen by mode, against the owning MainViewModel, and
 * reports progress and failures by updating its deviceState flow. Mode 0 stores a settings edit
 * and requests navigation. Mode 1 restarts device observation. Any other mode asks the device to
 * select this phone, waits, then observes devices again.
 */
package app.bradanor.home

import app.connection.SettingsEdit
import app.error.ErrorRetry
import app.aaw.SelectPhoneAddress
import app.ui2.ValueHolder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import logging.Logger

class ReconnectPhoneTask(val owner: MainViewModel, val mode: Int) {

    suspend fun run() {
        // mode 0: open troubleshooting, mode 1: reconnect, otherwise: switch to this phone
        when (mode) {
            0 -> {
                owner.preferencesRepository.store.edit(SettingsEdit(2, null, 2))
                owner.deviceState.update { it.copy(navigateTo = "troubleshooting/selection-screen") }
            }
            1 -> try {
                owner.deviceState.update { it.copy(error = null) }
                // The old error is cleared before observation restarts; if it throws, an error
                // holding owner::reload replaces it.
                owner.deviceController.observeDevices()
            } catch (e: Exception) {
                owner.deviceState.update { it.copy(error = ValueHolder(owner::reload)) }
            }
            else -> try {
                owner.deviceState.update { it.copy(activeDialog = SwitchingPhoneDialog) }
                // If no phone is marked as self, the !! throws, and the catch closes the dialog
                // and shows the retry error.
                val thisPhone = owner.state.value.thisPhone!!
                owner.deviceController.send(SelectPhoneAddress(thisPhone.address))
                // The switching dialog stays open for these 8 seconds before devices are observed
                // again.
                delay(8000L)
                owner.deviceController.observeDevices()
                owner.deviceState.update { it.copy(activeDialog = null) }
            } catch (e: Exception) {
                Logger.d(e, "Could not switch to this phone")
                owner.deviceState.update {
                    // 2131952661 is the string resource id of the error message
                    it.copy(activeDialog = null, error = ErrorRetry(2131952661, owner::clearError))
                }
            }
        }
    }
}
