/*
 * Builds the app's root composable inside the app theme. It derives a runtime permission list from
 * the API level and passes the main content, with every manager and repository, to
 * HardPermissionsCheck. It overlays a chat button in the bottom-end corner. One button state is
 * created at the top and shared by the content and the button. A composition local for
 * TranslationManager is also declared, with no usable default.
 */
package app.bradanor.views

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.manager.SetupManager
import app.bradanor.manager.crowdin.CrowdinAuthManager
import app.bradanor.manager.crowdin.TranslationManager
import app.bradanor.repository.SettingsRepository
import app.bradanor.repository.StatisticsRepository
import app.bradanor.theme.BradaNorTheme
import app.bradanor.views.channeltalk.ChannelTalkButton
import app.bradanor.views.channeltalk.rememberChannelTalkButtonState
import app.bradanor.views.shared.dialogs.HardPermissionsCheck

/**
 * Reading this without a provider above it throws, because the default factory calls error.
 */
val LocalTranslationManager: ProvidableCompositionLocal<TranslationManager> = compositionLocalOf { error("No TranslationManager provided!") }
@Composable
fun BradaNorApp(
    deviceManager: AAWDeviceManager,
    btDeviceManager: BTDeviceManager,
    permissionsManager: PermissionsManager,
    settingsRepository: SettingsRepository,
    setupManager: SetupManager,
    autoConnectionDetector: AutoConnectionDetector,
    crowdinAuthManager: CrowdinAuthManager,
    statisticsRepository: StatisticsRepository
) = BradaNorTheme {
    // This is remembered outside the permission gate, so the content and the overlay button
    // receive the same state instance.
    val buttonState = rememberChannelTalkButtonState()
    Box {
        // The list depends on the API level: below 31 it is empty, on 31–32 it holds only
        // BLUETOOTH_CONNECT, and on 33 or later it adds POST_NOTIFICATIONS.
        val permissions = buildList<String> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) add(Manifest.permission.BLUETOOTH_CONNECT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) add(Manifest.permission.POST_NOTIFICATIONS)
        }
        val context = LocalContext.current
        HardPermissionsCheck(
            permissions,
            R.string.accept_permissions
        ) {
            BradaNorAppPermissionsContent(
                deviceManager,
                btDeviceManager,
                context,
                autoConnectionDetector,
                buttonState,
                setupManager,
                permissionsManager,
                crowdinAuthManager,
                settingsRepository,
                statisticsRepository
            )
        }
        // This is the Box's last child, so it draws above the permission-gated content. It is
        // pinned bottom-end with a 70dp vertical inset.
        ChannelTalkButton(
            Modifier.align(Alignment.BottomEnd).padding(horizontal = 18.dp, vertical = 70.dp),
            buttonState
        )
    }
}
