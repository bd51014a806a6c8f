/*
 * Models the start/stop settings screen as a sealed set of states, each with a loading flag and a
 * Context snapshot. Loaded, Saving and DrawOverAppsPermissionDialog keep the Context passed in,
 * and Saving also sets loading.
 */
package app.bradanor.views.main

import app.bradanor.model.BTDevice
import net.swiftzer.semver.SemVer

sealed class StartStopSettingsState(
  val loading: Boolean = false,
  val context: Context = Context()
) {
  data class Context(
    val startStopEnabled: Boolean = false,
    val deviceHFPControlled: Boolean = false,
    val deviceUSBControlled: Boolean = false,
    val bootstrapDevice: String? = null,
    val btDevices: List<BTDevice> = emptyList(),
    val version: SemVer = SemVer.parse("1.0.0")
  )

  object Loading : StartStopSettingsState(loading = true)
  class Loaded(context: Context) : StartStopSettingsState(context = context)
  /**
   * Carries the default Context, so neither error state keeps any loaded settings.
   */
  object LoadError : StartStopSettingsState()

  class Saving(context: Context) : StartStopSettingsState(loading = true, context = context)
  class DrawOverAppsPermissionDialog(context: Context) : StartStopSettingsState(context = context)
  object SaveError : StartStopSettingsState()
}
