/*
 * Loads the phone list for the shortcut screen and decides which state the screen is in. reload
 * sets Loading, syncs the device through deviceManager and picks NotAvailableDongleMode or Loaded
 * from its config; any exception gives LoadError. canCreateShortcut and setLoaded switch between
 * Loaded and NotAvailableStartStop, copying the phones and flag across.
 */
package app.bradanor.shortcuts

import androidx.lifecycle.viewModelScope

import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.util.StateViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class SwitchPhoneViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager
) : StateViewModel<SwitchPhoneViewModel.State>(State.Loading) {

    fun reload() = viewModelScope.launch {
        setState { State.Loading }
        try {
            val syncResult = deviceManager.sync(true)
            val deviceInfo = syncResult.data.currentDeviceInfo

            // Dongle mode blocks only when auto-connect is on: dongleMode true with
            // disableAutoConnect false gives NotAvailableDongleMode, while disableAutoConnect true
            // gives Loaded.
            if (!deviceInfo.config.disableAutoConnect && deviceInfo.config.dongleMode) {
                setState { State.NotAvailableDongleMode }
            } else {
                // The disableAutoConnect setting is kept as startStopEnabled.
                setState { State.Loaded(deviceInfo.phonesList, deviceInfo.config.disableAutoConnect) }
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch settings from device")
            setState { State.LoadError }
        }
    }

    fun canCreateShortcut(phone: BradaNor.PhoneInfo): Boolean {
        // With start/stop enabled only the own phone may get a shortcut; any other phone moves the
        // state to the dialog state, keeping the list.
        if(state.value.startStopEnabled && !phone.isSelf) {
            setState {
                State.NotAvailableStartStop(it.phones, it.startStopEnabled)
            }
            return false
        }
        return true
    }

    fun setLoaded() {
        setState { State.Loaded(it.phones, it.startStopEnabled) }
    }

    /**
     * loading defaults to true, and only Loading keeps that default.
     */
    sealed class State(
        val loading: Boolean = true,
        val phones: List<BradaNor.PhoneInfo> = listOf(),
        val startStopEnabled: Boolean = false
    ) {
        data object Loading : State()
        class NotAvailableStartStop(phones: List<BradaNor.PhoneInfo>, startStopEnabled: Boolean) :
            State(false, phones, startStopEnabled)
        class Loaded(phones: List<BradaNor.PhoneInfo>, startStopEnabled: Boolean) : State(false, phones, startStopEnabled)
        data object LoadError : State(false)
        data object NotAvailableDongleMode : State(false)
    }
}
