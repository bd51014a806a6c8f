/*
 * Holds settings state in the StateViewModel flow, starting from BothFlowContinuation.initial, and
 * runs context updates as coroutines in viewModelScope.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.bradanor.util.StateViewModel
import app.bradanor.background.BluetoothDeviceManager
import core.ContextUpdateCoroutine
import app.bradanor.background.DeviceController
import core.ValueHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SettingsViewModel(
    val repository: BluetoothDeviceManager,
    val preferences: DeviceController,
    val connectionStore: ValueHolder
) : StateViewModel(BothFlowContinuation.initial) {

    fun launchUpdate(context: DeviceContext, callback: () -> Any?): Job {
        return viewModelScope.launch(block = ContextUpdateCoroutine(this, context, callback, null, 14))
    }

    /**
     * Retries until compareAndSet succeeds, so any concurrent state is replaced by a non-busy
     * ContextState.
     */
    fun updateContext(context: DeviceContext) {
        do {
            val flow = state
            val current = flow.value
        } while (!flow.compareAndSet(current, ContextState(context)))
    }
}
