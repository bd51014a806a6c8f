/*
 * Routes one untyped callback argument to a StatusViewModel action chosen by mode: 0 and 1 launch
 * the firmware or plain download in viewModelScope, 2 handles a beta toggle, and any other mode
 * switches to the beta channel.
 */
package app.bradanor.ota

import androidx.lifecycle.viewModelScope
import firmware.ReleaseChannel
import kotlinx.coroutines.launch
import model.DeviceInfo

class ViewModelCallback(
    private val viewModel: StatusViewModel,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (mode) {
            0 -> {
                val firmwareCache = (o as DeviceInfo)
                viewModel.viewModelScope.launch { viewModel.startFirmwareDownload(firmwareCache) }
            }

            1 -> {
                val progress = (o as Boolean)
                viewModel.viewModelScope.launch { viewModel.startDownload(progress) }
            }

            2 -> {
                val enabled = (o as Boolean)
                // Turning beta on first shows the enable dialog, while turning it off sets
                // production directly.
                if (enabled) viewModel.showDialog(DialogType.BETA_ENABLE)
                else viewModel.setStatus(ReleaseChannel.PRODUCTION)
            }

            else -> {
                o as Boolean
                viewModel.setStatus(ReleaseChannel.BETA)
            }
        }
    }
}
