/*
 * Loads a device's Wi-Fi and Bluetooth settings into an editable Context, lets the UI replace that
 * Context, and writes it back to the device config. init syncs the device and reads the other
 * Bluetooth devices, which ends in Loaded or LoadError. update and reset swap the Context inside
 * Loaded. save checks the overlay permission, moves to Saving, then pushes the Context into the
 * stored config. Each State subclass that takes a constructor argument carries the Context, so
 * edits survive these state changes, while Loading and LoadError hold only the default Context.
 */
package app.bradanor.views.main.settings

import android.content.Intent

import androidx.lifecycle.viewModelScope

import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.model.BTDevice
import app.bradanor.proto.Database
import app.bradanor.proto.copy
import app.bradanor.util.StateViewModel
import app.bradanor.util.toSemVer

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import net.swiftzer.semver.SemVer

import timber.log.Timber

@HiltViewModel
class WifiSettingsViewModel @Inject constructor(
  private val btDeviceManager: BTDeviceManager,
  private val deviceManager: AAWDeviceManager,
  private val permissionsManager: PermissionsManager
) : StateViewModel<WifiSettingsViewModel.State>(State.Loading) {

  fun init(): Job = viewModelScope.launch {
    try {
      val device = deviceManager.sync().data
      // first() takes only the flow's first value, so later changes to the other devices list
      // don't reach this state.
      val otherDevices = btDeviceManager.otherDevices.first()

      setState {
        State.Loaded(
          Context(
            version = (device.currentDeviceInfo.version ?: "1.0.0").toSemVer(),
            wifiClientMode = device.currentDeviceInfo.config.wifiClient,
            availableChannels = device.currentDeviceInfo.wifiChannelsList,
            btDevices = otherDevices,
            country = device.currentDeviceInfo.config.country,
            wifiBandwidth = device.currentDeviceInfo.config.wifiBandwidth,
            wifiChannel = device.currentDeviceInfo.config.wifiChannel,
            wifiClientPass = device.currentDeviceInfo.config.wifiClientPass,
            wifiClientSsid = device.currentDeviceInfo.config.wifiClientSsid,
            wifi24Mode = device.currentDeviceInfo.config.force24,
            bootstrapDevice = device.currentDeviceInfo.config.bootstrapAddress,
          )
        )
      }
    } catch (e: Exception) {
      Timber.e(e, "Could not load wifi settings")
      // A failure in either the sync or the flow read lands here, and no loaded Context is kept.
      setState { State.LoadError }
    }
  }

  /**
   * Returns to Loaded from any state without dropping the current edits, for example after
   * SaveError or the permission dialog.
   */
  fun reset() = setState { State.Loaded(it.context) }

  fun update(context: Context) = setState { State.Loaded(context) }

  fun save(done: () -> Unit): Job = viewModelScope.launch {
    // Wifi client mode needs the draw-over-apps permission before saving
    if (state.value.context.wifiClientMode && !permissionsManager.canDrawOverlays()) {
      setState { State.DrawOverAppsPermissionDialog(it.context) }
      return@launch
    }

    setState { State.Saving(it.context) }
    try {
      // Read after Saving is set, which carries the same Context, so this is the Context that was
      // current when save ran.
      val context = state.value.context
      deviceManager.updateConfigAndSync(Database.ConfigCreator.SETTINGS) {
        it.copy {
          // A null bootstrap device is written as an empty string.
          bootstrapAddress = context.bootstrapDevice ?: ""
          // This can only turn auto-connect off: if it was already disabled it stays disabled even
          // when client mode is off.
          disableAutoConnect = it.disableAutoConnect || context.wifiClientMode
          wifiClient = context.wifiClientMode
          wifiClientSsid = context.wifiClientSsid
          wifiClientPass = context.wifiClientPass
          wifiChannel = context.wifiChannel
          force24 = context.wifi24Mode
          country = context.country
        }
      }

      // done runs only after the config write returns without throwing, and the state is then left
      // as Saving.
      done()
    } catch (e: Exception) {
      Timber.e(e, "Could not save settings")
      // The Context is kept so the user can retry without re-entering their edits.
      setState { State.SaveError(it.context) }
    }
  }

  fun requestDrawOverlaysPermission(): Intent = permissionsManager.requestDrawOverlays()

  /**
   * loading is true only for Loading and Saving.
   */
  sealed class State(
    val loading: Boolean,
    val context: Context = Context()
  ) {
    data object Loading : State(true)
    data object LoadError : State(false)
    class Loaded(context: Context) : State(false, context)
    class Saving(context: Context) : State(true, context)
    class SaveError(context: Context) : State(false, context)
    class DrawOverAppsPermissionDialog(context: Context) : State(false, context)
  }

  data class Context(
    val version: SemVer = SemVer.parse("1.0.0"),
    val btDevices: List<BTDevice> = emptyList(),
    val wifiClientMode: Boolean = false,
    val wifi24Mode: Boolean = false,
    val wifiClientSsid: String = "",
    val wifiClientPass: String = "",
    val wifiChannel: Int = 0,
    val wifiBandwidth: Int = 0,
    val country: String = "",
    val availableChannels: List<Int> = emptyList(),
    val bootstrapDevice: String? = "",
  )
}
