package app.settings

import app.bradanor.background.AppContextHolder
import bluetooth.Labeled
import android.provider.Settings
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.update

/**
 * Start/stop toggle action.
 *
 * When the setting is turned on without overlay permission, the START_STOP dialog
 * is shown with the updated context. Otherwise the updated context is applied.
 *
 * @param enabled The target toggle state
 * @param contextHolder Provides the context for the overlay permission check
 * @param owner The CarPlaySettingViewModel
 * @param state The current screen state
 * @param label The selected entry
 */
class OverlayPermissionAction(
    val enabled: Boolean,
    val contextHolder: AppContextHolder,
    val owner: CarPlaySettingViewModel,
    val state: MutableState<ScreenState>,
    val label: Labeled
) : () -> Any {
    override fun invoke(): Any {
        // The update is built before the permission check, so the dialog gets the same context
        // that would otherwise be applied.
        val newContext = state.value.entry.update(CarSettingUpdateAction(enabled, label))
        // Overlay permission is checked only when turning on. Turning off never shows the dialog.
        if (enabled && !Settings.canDrawOverlays(this.contextHolder.context)) {
            val setting = SettingKey.START_STOP
            owner.mutableState.update { DialogState(setting.dialog, newContext) }
        } else {
            // The second argument is true only when the toggle is being turned off.
            owner.updateContext(newContext, !enabled)
        }
        return Unit
    }
}
