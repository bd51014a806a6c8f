/*
 * Immutable snapshot of the update view state; other classes change it through copy, swapping
 * texts, action, progress, device and firmware selections.
 */
package app.bradanor.ota

import api.ResponseBody2
import app.bradanor.util.StringResWithArgs
import bluetooth.BtDevice

data class State(
    val loading: Boolean,
    val error: Int,
    val statusText: StringResWithArgs,
    val actionText: StringResWithArgs,
    val progress: Int = 0,
    val action: (() -> Unit)?,
    val selectedDevice: BtDevice?,
    val devices: List<BtDevice>,
    val selectedFirmware: ResponseBody2?,
    val firmware: List<ResponseBody2>
)
