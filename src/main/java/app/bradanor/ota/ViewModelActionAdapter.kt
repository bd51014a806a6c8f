/*
 * Maps a kind number to a no-argument action on a view model. Kinds 0 to 4 launch a task in that
 * view model's scope. Any other kind resets a CarPlay settings view model's state directly.
 */
package app.bradanor.ota

import androidx.lifecycle.viewModelScope
import app.bradanor.home.MainViewModel
import app.bradanor.home.ReconnectPhoneTask
import app.settings.CarPlaySettingViewModel
import kotlinx.coroutines.launch

internal class ViewModelActionAdapter(private val kind: Int, private val receiver: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (receiver as StatusViewModel).viewModelScope.launch {
                    StartupTaskLambda(receiver, 0).invoke()
                }
            }
            // Kinds 1 and 2 run the same update, both with argument 2.
            1, 2 -> {
                (receiver as ObdOtaViewModel).viewModelScope.launch {
                    UpdateCoroutine3(receiver, 2).invoke()
                }
            }
            // Kinds 3 and 4 launch the same reconnect task, differing only in the number passed.
            3 -> {
                (receiver as MainViewModel).viewModelScope.launch { ReconnectPhoneTask(receiver, 2).invoke() }
            }
            4 -> {
                (receiver as MainViewModel).viewModelScope.launch { ReconnectPhoneTask(receiver, 1).invoke() }
            }
            else -> {
                (receiver as CarPlaySettingViewModel).resetState()
            }
        }
    }
}
