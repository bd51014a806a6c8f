/*
 * Runs one of four no-argument actions picked by kind, reading its loosely typed constructor
 * values by cast. Kinds 0 and 1 replace the screen state with a DialogState that keeps the current
 * details and carries a DeviceRequestCoroutine for a phone. Kind 2 calls one function and then
 * another. Other kinds call a two-argument callback and then clear a Boolean flag.
 */
package app.bradanor.ota

internal class DragActions(private val kind: Int, private val state: Any?, private val source: Any?, private val target: Any?) :
    () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val dragging = state as androidx.compose.runtime.MutableState<app.aaw.PhoneInfo?>
                // Acts only when a phone is being dragged. Clearing it afterwards means a second
                // drag-stop does nothing.
                if (dragging.value != null) {
                    val phone = dragging.value!!
                    val dialogState = target as androidx.compose.runtime.MutableState<ObdOtaUiState>
                    val old = dialogState.value
                    dialogState.value = (ObdOtaUiState.DialogState(old.details, DeviceRequestCoroutine(source as app.bradanor.background.DeviceController, phone, null, 0)))
                    dragging.value = null
                }
            }
            1 -> {
                val dialogState = state as androidx.compose.runtime.MutableState<ObdOtaUiState>
                val oldState = dialogState.value
                dialogState.value = (ObdOtaUiState.DialogState(oldState.details, DeviceRequestCoroutine(source as app.bradanor.background.DeviceController, target as app.aaw.PhoneInfo, null, 1)))
            }
            2 -> {
                (state as (Any?) -> Unit).invoke(target)
                (source as () -> Unit).invoke()
            }
            else -> {
                (target as (Boolean, Any?) -> Unit).invoke(true, source)
                val enabled = state as androidx.compose.runtime.MutableState<Boolean>
                enabled.value = false
            }
        }
    }
}
