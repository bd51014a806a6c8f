/*
 * Immutable snapshot of the settings screen. It holds the widget enabled flag, open dialog, device
 * state, resource lists, OBD devices and state, and the error renderer. The helpers return changed
 * copies for a state flow to swap in.
 */
package app.settings

import app.aaw.BluetoothDevices
import app.aaw.DeviceState
import app.aaw.ObdState
import app.device.AawResourceMetaList
import app.ui2.ContentRenderer

data class MainState(
    val enabled: Boolean, // true = widgets enabled, false = widgets disabled (e.g. until data is saved)
    val activeDialog: DialogType,
    val deviceState: DeviceState,
    val energyModels: AawResourceMetaList,
    val odbProfiles: AawResourceMetaList,
    val obdDevices: BluetoothDevices,
    val obdState: ObdState?,
    val errorState: ContentRenderer
) {
    /**
     * Only clears the flag, so any earlier errorState stays in place while disabled.
     */
    fun disable() = copy(enabled = false)
    /**
     * Re-enables the widgets and replaces the error in one copy, so the UI never shows enabled
     * without the new error.
     */
    fun enableWithError(errorState: ContentRenderer) = copy(enabled = true, errorState = errorState)

    override fun toString(): String =
        "State(enabled=$enabled, activeDialog=$activeDialog, deviceState=$deviceState, energyModels=$energyModels" +
            ", odbProfiles=$odbProfiles, obdDevices=$obdDevices, obdState=$obdState, errorState=$errorState)"
}
