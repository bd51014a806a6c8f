/*
 * Holds the state of a screen listing phones known to the connected device. Each reload first
 * publishes Loading, then syncs through the device manager. It then publishes either Loaded with
 * the current device's phone list or LoadError.
 */
package app.bradanor.views.widget

import androidx.lifecycle.viewModelScope
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.proto.BradaNor
import app.bradanor.util.StateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OverrideConnectionViewModel @Inject constructor(
    private val deviceManager: AAWDeviceManager
) : StateViewModel<OverrideConnectionViewModel.State>(State.Loading) {
    /**
     * The flags are fixed per subclass: only Loaded is enabled and carries phones, while Loading
     * and LoadError keep the empty default list.
     */
    sealed class State private constructor(
        val loading: Boolean = true,
        val enabled: Boolean = false,
        val pairedPhones: List<BradaNor.PhoneInfo> = listOf()
    ) {
        object Loading : State(loading = true, enabled = false)
        object LoadError : State(loading = false, enabled = false)
        class Loaded(pairedPhones: List<BradaNor.PhoneInfo>) : State(
            loading = false,
            enabled = true,
            pairedPhones = pairedPhones
        )
    }

    fun reload() = viewModelScope.launch {
        setState { State.Loading }
        try {
            // An exception from the sync or from reading its reply goes to the catch below, which
            // replaces Loading with LoadError.
            val phones = deviceManager.sync().data.currentDeviceInfo.phonesList
            setState {
                State.Loaded(phones)
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to fetch settings from device")
            setState { State.LoadError }
        }
    }
}
