/*
 * A callable that first returns the shared state to Loaded with its current context, then starts
 * the activity for the Intent that PermissionsManager.requestDrawOverlays returns.
 */
package app.bradanor.views.main

import android.content.Context
import androidx.compose.runtime.MutableState
import app.bradanor.manager.PermissionsManager

class OpenOverlayPermission(
    private val context: Context,
    private val permissionsManager: PermissionsManager,
    private val state: MutableState<WifiSettingsState>
) : () -> Unit {
    override fun invoke() {
        state.value = WifiSettingsState.Loaded(state.value.context)
        context.startActivity(permissionsManager.requestDrawOverlays())
    }
}
