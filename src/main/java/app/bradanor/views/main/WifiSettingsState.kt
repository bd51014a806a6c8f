/*
 * Models the Wi-Fi settings screen as sealed states, each with a loading flag and a settings
 * context that handlers replace through copy.
 */
package app.bradanor.views.main

import app.bradanor.model.BTDevice
import net.swiftzer.semver.SemVer

sealed class WifiSettingsState(
  val loading: Boolean = false,
  val context: Context = Context()
) {
  /**
   * Holds every editable setting; defaults are empty values, and channel 0 means Auto.
   */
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

  /**
   * Singleton states keep the default context, so reading context from Loading or an error state
   * yields defaults.
   */
  object Loading : WifiSettingsState(loading = true)
  class Loaded(context: Context) : WifiSettingsState(context = context)
  class Saving(context: Context) : WifiSettingsState(loading = true, context = context)
  object LoadError : WifiSettingsState()
  object SaveError : WifiSettingsState()
  class DrawOverAppsPermissionDialog(context: Context) : WifiSettingsState(context = context)
}
