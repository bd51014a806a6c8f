/*
 * Hosts the app's navigation graph and attaches app-wide side effects to it. Each destination
 * change with a route is logged to Firebase Analytics as a screen view, along with the selected
 * device's address, and is also passed to ChannelIO once that SDK reports it is initialized. While
 * Bluetooth is off, a dialog is drawn over whatever screen is showing. The splash screen fills
 * setupSteps, an ordered list of routes that the first setup screens walk through via nextStep.
 * The Toyota/Lexus check writes hasToyota, which the pairing screen reads.
 */
package app.bradanor.views

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.manager.BTDeviceManager
import app.bradanor.manager.PermissionsManager
import app.bradanor.manager.SetupManager
import app.bradanor.manager.crowdin.CrowdinAuthManager
import app.bradanor.repository.SettingsRepository
import app.bradanor.repository.StatisticsRepository
import app.bradanor.views.channeltalk.ChannelTalkButtonState
import app.bradanor.views.shared.dialogs.OKDialog
import app.bradanor.views.troubleshooting.troubleShooting
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.dordavel.channel.plugin.android.ChannelIO

/**
 * Builds the whole navigation graph once the permissions are granted; the managers and
 * repositories it is given are passed on to the screens.
 */
@Composable
internal fun BradaNorAppPermissionsContent(
    deviceManager: AAWDeviceManager,
    btDeviceManager: BTDeviceManager,
    context: Context,
    autoConnectionDetector: AutoConnectionDetector,
    channelTalkButtonState: ChannelTalkButtonState,
    setupManager: SetupManager,
    permissionsManager: PermissionsManager,
    crowdinAuthManager: CrowdinAuthManager,
    settingsRepository: SettingsRepository,
    statisticsRepository: StatisticsRepository,
) {
    val navController = rememberNavController()
    // Holds null until the device flow emits, and collection pauses while the lifecycle is below
    // STARTED.
    val selectedDevice by deviceManager.selectedDevice.collectAsStateWithLifecycle(initialValue = null)
    // Keyed on Unit, so the listener is added once when this enters composition and removed on
    // dispose; adding it in the body would stack a new listener on every recomposition.
    DisposableEffect(Unit) {
        val destinationChangeListener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                destination.route?.let {
                    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
                        param(FirebaseAnalytics.Param.SCREEN_NAME, it)
                        // The delegated selectedDevice is read when the event fires, so the latest
                        // collected address is sent, with an empty fallback while no device is
                        // known.
                        param("mac_address", selectedDevice?.address ?: "")
                    }
                    if (ChannelIO.isInitialized()) {
                        ChannelIO.setPage(destination.route)
                        ChannelIO.track("PageView")
                    }
                }
            }

        navController.addOnDestinationChangedListener(destinationChangeListener)

        onDispose {
            navController.removeOnDestinationChangedListener(destinationChangeListener)
        }
    }

    // Starts as true so the dialog does not flash up before the first real Bluetooth state
    // arrives.
    val enabled by btDeviceManager.enabled.collectAsState(initial = true)

    if (!enabled) {
        // The dialog leaves as soon as enabled turns true; the button only fires the system enable
        // request and does not wait for its result.
        OKDialog(R.string.enable_bluetooth, R.string.please_enable_bluetooth, R.string.enable, {
            context.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        })
    }

    // Saveable so the step order survives activity recreation; only the splash callback writes it
    // and only nextStep reads it.
    var setupSteps by rememberSaveable { mutableStateOf<List<String>>(listOf()) }
    // Plain remember, so it resets to false if the activity is recreated.
    var hasToyota by remember { mutableStateOf(false) }

    NavHost(navController, startDestination = MainRoutes.SPLASH) {
        composable(MainRoutes.SPLASH) {
            splashScreen(btDeviceManager, setupManager, navController) { setupSteps = it }
        }
        composable(MainRoutes.HOME) { homeScreen(navController) }
        composable(MainRoutes.SETTINGS) { settingsScreen(navController, permissionsManager) }
        composable(MainRoutes.RE_PAIR_AAW) { rePairAawScreen(navController) }
        composable(MainRoutes.BUTTON_SETTINGS) { buttonSettingsScreen(navController) }
        composable(MainRoutes.ADVANCED_SETTINGS) { advancedSettingsScreen(navController) }
        composable(MainRoutes.DEVELOPER_SETTINGS) { developerSettingsScreen(navController) }
        composable(MainRoutes.DEVICES) { devicesScreen(navController, deviceManager) }
        composable(MainRoutes.PHONES) { phonesScreen(navController, deviceManager) }
        composable(MainRoutes.FIRMWARE_UPDATE) { firmwareUpdateScreen(navController) }
        composable(MainRoutes.WIFI_SETTINGS) { wifiSettingsScreen(navController) }
        composable(MainRoutes.CREATE_BUG_REPORT) { createBugReportScreen(navController) }
        composable(MainRoutes.SEND_BUG_REPORT) {
            // The back stack entry is passed on so the screen can read the bugReportId argument.
            sendBugReportScreen(navController, deviceManager, it)
        }
        composable(MainRoutes.CROWDIN_LOGIN) {
            crowdinLoginScreen(navController, crowdinAuthManager)
        }
        composable(MainRoutes.APP_LOG) { appLogScreen(navController) }
        navigation(startDestination = SetupRoutes.DEVICE_CHECK, route = SetupRoutes.ROOT) {
            // Builds the callback that moves on to the setup step after the given one
            val nextStep = { current: String ->
                {
                    // Example: with steps [device_check, enable_aa, home] and current enable_aa,
                    // indexOf gives 1, so idx is 2 and the step is home.
                    val idx = setupSteps.indexOf(current) + 1
                    // A route missing from setupSteps gives indexOf -1 and so idx 0, which goes
                    // home without clearing the setup back stack.
                    if (idx == 0) {
                        navController.navigate("home")
                    } else {
                        when (val step = setupSteps[idx]) {
                            "home" -> navController.navigate("home") {
                                popUpTo(SetupRoutes.ROOT) { inclusive = true }
                            }

                            else -> navController.navigate(step)
                        }
                    }
                }
            }

            // Only these first three steps advance through nextStep; the screens after them get
            // navController directly.
            composable(SetupRoutes.DEVICE_CHECK) {
                deviceCheckScreen(nextStep(SetupRoutes.DEVICE_CHECK))
            }
            composable(SetupRoutes.ENABLE_AA) {
                enableAaScreen(nextStep(SetupRoutes.ENABLE_AA), settingsRepository)
            }
            composable(SetupRoutes.AA_BATTERY_SETTINGS) {
                aaBatterySettingsScreen(nextStep(SetupRoutes.AA_BATTERY_SETTINGS),
                    settingsRepository)
            }
            composable(SetupRoutes.COUNTRY) { countryScreen(navController, deviceManager) }
            composable(SetupRoutes.TOYOTA_LEXUS_CHECK) {
                toyotaLexusCheckScreen(navController) { hasToyota = it }
            }
            composable(SetupRoutes.Y_CABLE_CHECK) {
                yCableCheckScreen(navController, deviceManager)
            }
            composable(SetupRoutes.NO_Y_CABLE) {
                noYCableScreen(navController, deviceManager)
            }
            composable(SetupRoutes.PLUG_IN_AAW) {
                plugInAawScreen(navController)
            }
            composable(SetupRoutes.PAIR_AAW) { pairAawScreen(navController, hasToyota) }
            composable(SetupRoutes.DISABLE_DONGLE_MODE) {
                disableDongleModeScreen(navController, deviceManager)
            }
            composable(SetupRoutes.RE_PAIR_AAW) { repairAawScreen(navController) }
            composable(SetupRoutes.WAIT_FOR_WIRELESS) {
                waitForWirelessScreen(
                    navController,
                    autoConnectionDetector,
                    statisticsRepository
                )
            }
        }
        // Called inside the NavHost builder, so whatever it registers shares this graph and
        // navController.
        troubleShooting(
            deviceManager,
            autoConnectionDetector,
            navController,
            channelTalkButtonState
        )
    }
}
