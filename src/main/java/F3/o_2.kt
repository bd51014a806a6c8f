/*
 * Holds five one-argument callbacks chosen by [a]; the argument is ignored and every branch works
 * only on the captured [b], [c] and [d], cast to the types that branch expects. Branches 1 and 3
 * turn a DeviceInfo and a Bluetooth device list into a settings update, while the others add a
 * navigation entry, reapply connection settings or submit setup data.
 */
package F3

import A4.L1_2

import config.DeviceConfig

import model.DeviceInfo

import viewmodel.ConnectionSettings
import viewmodel.ConnectionState
import viewmodel.ConnectionStateUpdate
import viewmodel.ConnectionViewModel
import viewmodel.DeviceSettings
import viewmodel.DeviceSettingsLoaded
import viewmodel.DeviceSettingsState
import viewmodel.DeviceSettingsViewModel
import viewmodel.SetupState
import viewmodel.SetupViewModel

import android.provider.Settings

import app.bradanor.util.StateViewModel

import h0.J0_2
import h0.W_2

// One-argument callbacks; [a] selects which one runs.
class o_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : je.c_2<Any?, Any?> {

    override fun invoke(argument: Any?): Any? = when (a) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val entries = b as r0.q_2<E3.e_2>
            val entry = c as E3.e_2
            val owner = d as u_2
            // The entry is added before q_2 is built, so q_2 receives a collection that already
            // contains it.
            entries.add(entry)
            q_2(owner, entry, entries, 0)
        }
        1 -> {
            val viewModel: StateViewModel = b as DeviceSettingsViewModel
            val info = c as DeviceInfo
            @Suppress("UNCHECKED_CAST")
            val bluetoothDevices = d as List<Nothing>
            val currentSettings = (viewModel.store.state.getValue() as DeviceSettingsState).settings
            val config = info.config
            // A DeviceInfo without a config falls back to a DeviceConfig built from seven nulls
            // and 131071.
            val resolvedConfig = config ?: DeviceConfig(null, null, null, null, null, null, null, 131071)
            val settings = DeviceSettings(resolvedConfig, bluetoothDevices)
            DeviceSettingsLoaded(settings)
        }
        2 -> {
            val handler = b as L1_2
            val viewModel = c as ConnectionViewModel
            val state: J0_2<*> = d as W_2<*>
            // Only when Settings.canDrawOverlays is true for the context in handler.a does the
            // view model refresh and reapply the current settings with false; otherwise nothing
            // happens.
            if (Settings.canDrawOverlays(handler.a)) {
                ConnectionViewModel.refresh(viewModel)
                viewModel.applySettings((state.getValue() as ConnectionState).settings, false)
            }
            Ud.y_2.a
        }
        3 -> {
            val viewModel: StateViewModel = b as ConnectionViewModel
            val info = c as DeviceInfo
            @Suppress("UNCHECKED_CAST")
            val bluetoothDevices = d as List<Nothing>
            val currentSettings = (viewModel.store.state.getValue() as ConnectionState).settings
            val config = info.config
            // Same fallback as branch 1 when the info has no config.
            val resolvedConfig = config ?: DeviceConfig(null, null, null, null, null, null, null, 131071)
            val settings = ConnectionSettings(resolvedConfig, bluetoothDevices)
            ConnectionStateUpdate(settings, 1)
        }
        else -> {
            val viewModel = b as SetupViewModel
            val state: J0_2<*> = c as W_2<*>
            val navController = d as E3.y_2
            // Submits the setup data read at call time together with E3.g_2 built from the nav
            // controller and 17.
            viewModel.submit((state.getValue() as SetupState).data, E3.g_2(navController, 17))
            Ud.y_2.a
        }
    }
}
