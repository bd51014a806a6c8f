/*
 * Holds the pairing screen's state in a MutableStateFlow and exposes it read-only as stateFlow.
 * The starting state depends on the phone's manufacturer. findDevice launches a PairingSearch that
 * writes back into state, and startManualPairing switches to ManualPairingState.
 * applyDefaultSettings separately reads default device settings from Firebase Remote Config and
 * merges them into config.
 */
package app.devicepairing

import Ef.d_2
import android.app.Activity
import android.os.Build
import app.background.AppSettings
import app.bradanor.background.IndexedFlow
import app.settings.ChangeSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.StringReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import util.retry

public class PairingViewModel(public val config: AppSettings) : ViewModel() {

    public val state: MutableStateFlow<PairingState>

    init {
        // These manufacturers need manual pairing, so offer it from the start
        val initialState: PairingState = if (listOf("ONEPLUS", "OPPO").any { Build.MANUFACTURER.equals(it, ignoreCase = true) }) {
            ConnectingState(
                R.string.not_working_screen_text,
                R.string.no_incoming_connections_dialog_text,
                2131952528,
                { _: Activity -> startManualPairing() },
                null
            )
        } else {
            // Other manufacturers, matched case-insensitively, start without an IntentSender until
            // a search supplies one.
            DisconnectedState(null)
        }
        state = MutableStateFlow(initialState)
    }

    /**
     * This property must come after init because initializers run in textual order, so state is
     * already assigned when asStateFlow is called.
     */
    public val stateFlow: StateFlow<PairingState> = state.asStateFlow()

    public val settings: IndexedFlow = IndexedFlow(config.deviceFlow, 9)

    public suspend fun applyDefaultSettings() {
        try {
            delay(2000L)
            retry(3, 3000L) {
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val json = remoteConfig.getString("default_device_settings")
                val defaults = Gson().fromJson(StringReader(json), object : TypeToken<Map<String, Any>>() {})
                // Gson's result is nullable, so a null parse leaves the settings untouched.
                if (defaults != null) {
                    d_2.a.a("Applying default settings %s", defaults.toString())
                    config.updateSettings(ChangeSource.SETUP) { it.withDefaults(defaults) }
                }
            }
        } catch (cause: Exception) {
            // Any exception that leaves retry, including a CancellationException, stops here and
            // never reaches the caller.
            d_2.a.d(cause, "Could not apply default settings")
        }
    }

    public fun startManualPairing() {
        state.update {
            ManualPairingState
        }
    }

    public fun findDevice(activity: Activity) {
        viewModelScope.launch {
            // Each call starts a new search tied to the given Activity, and the job is cancelled
            // with viewModelScope when the ViewModel is cleared.
            PairingSearch(this@PairingViewModel, activity).findDevice()
        }
    }
}
