/*
 * Decides whether a setting can be opened for the device held in the current ListState. On success
 * requestSetting calls back, and on failure it stores the blocking status in state. clearError
 * later drops that status, keeping the same sorting. launchSetting starts RePairSettingsCoroutine
 * in viewModelScope. Each state write is a compareAndSet retry loop, and each assumes state holds
 * a ListState.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.bradanor.util.StateViewModel
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import io.channel.com.bumptech.glide.c_2
import kotlinx.coroutines.launch

class SettingsViewModel3(
  val repository: DeviceController,
  val preferences: BluetoothDeviceManager
) : StateViewModel(LoadingListState.instance) {
  
  fun requestSetting(setting: Setting, onAllowed: () -> Unit) {
    val status = checkSetting(setting)
    if (status == null) {
      onAllowed.invoke()
    } else {
      // Retries until no other writer changed state between the read and the write, so concurrent
      // updates are not lost.
      while (true) {
        val current = state.value
        current as ListState
        val next = DefaultSettingsState(status, current.sorting)
        if (state.compareAndSet(current, next)) {
          break
        }
      }
    }
  }
  
  // Why the setting can't be opened with the current device, or null when it can
  private fun checkSetting(setting: Setting): SettingStatus? {
    val device = (stateFlow.value as ListState).sorting.device
    val entity = device.config
    
    // Passthrough is checked first, so a passthrough device reports that status even when later
    // checks would also fail.
    if (setting.checkPassthrough && entity?.passThrough == true) {
      return SettingStatus.SETTING_NOT_AVAILABLE_PASSTHROUGH
    }
    
    // Only an explicit enabled == false blocks here. A null config or carplayConfig lets these
    // settings through this check.
    if (setting in setOf(Setting.CP_AUDIO_FIX, Setting.CP_IAP_FORWARD, Setting.CP_CRYPTO, Setting.CP_USB_CONNECT_DELAY, Setting.CP_BUFFER_LENGTH, Setting.CP_LOOKUP_TIMEOUT, Setting.CP_AUTO_VIDEO_FOCUS, Setting.FORCE_CARPLAY, Setting.CP_IAP_ENABLE, Setting.CP_MBUX_FIX) && entity?.carplayConfig?.enabled == false) {
      return SettingStatus.SETTING_NOT_AVAILABLE_CARPLAY_DISABLED
    }
    
    if (entity?.carplayConfig?.enabled == true) {
      val mode = entity.dongleMode
      // With CarPlay enabled, DONGLE_MODE is refused unless dongleMode is true.
      if (setting == Setting.DONGLE_MODE && (mode == null || mode == false)) {
        return SettingStatus.SETTING_NOT_AVAILABLE_CARPLAY
      }
    }
    
    // A device with no version is treated as "1.0.0".
    if (c_2.z(device.version ?: "1.0.0") < setting.minVersion) {
      return SettingStatus.SETTING_NOT_AVAILABLE_VERSION
    }
    
    return null
  }
  
  companion object {
    @JvmStatic
    fun launchSetting(viewModel: SettingsViewModel3, deviceContext: DeviceContext2) {
      viewModel.viewModelScope.launch(block = RePairSettingsCoroutine(viewModel, deviceContext, false, null))
    }
    
    @JvmStatic
    fun clearError(viewModel: SettingsViewModel3) {
      val flow = viewModel.state
      while (true) {
        val current = flow.value
        val listState = current as ListState
        if (flow.compareAndSet(current, DefaultSettingsState(listState.sorting))) {
          break
        }
      }
    }
  }
}
