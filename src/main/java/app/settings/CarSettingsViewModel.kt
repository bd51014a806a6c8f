/*
 * View model that starts from an empty MainState with no dialog, light theme and no snackbar, and
 * runs its work on the DeviceController in coroutines on its view-model scope. Creating it starts
 * observing controller state, and refresh, sendMeta and start each launch one controller call.
 */
package app.settings

import app.aaw.DeviceState
import app.aaw.Meta
import app.aaw.BluetoothDevices
import app.bradanor.background.DeviceController
import app.bradanor.util.StateViewModel
import app.device.AawResourceMetaList
import app.store.SettingsStore2
import app.ui2.SnackbarNone
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class CarSettingsViewModel(
    val repository: DeviceController,
    val bridge: SettingsStore2
) : StateViewModel(
    initialState = MainState(
        useDarkTheme = false,
        activeDialog = ActiveDialogKind.NONE,
        deviceState = DeviceState(),
        settingsMetaList = AawResourceMetaList(),
        availableActionsList = AawResourceMetaList(),
        pairingState = BluetoothDevices(),
        projectBounds = null,
        snackbarState = SnackbarNone
    )
) {
    /**
     * Holds only the latest start job; calling start again replaces the reference without
     * cancelling the earlier job.
     */
    var job: Job? = null

    init {
        viewModelScope.launch {
            repository.observeState()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            repository.refresh()
        }
    }

    /**
     * Returns the launched job so callers can wait for or cancel the save.
     */
    fun sendMeta(meta: Meta, main: Boolean, update: () -> Any?): Job = viewModelScope.launch {
        repository.saveResource(meta, main, update)
    }

    fun start() {
        job = viewModelScope.launch {
            repository.startSync()
        }
    }
}
