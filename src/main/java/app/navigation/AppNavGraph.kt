/*
 * Builds the app's navigation graph by mapping route strings to screens on a NavGraphBuilder. Each
 * destination creates a small callable object from some of the held dependencies plus an integer
 * argument, then invokes it at once. Several of these classes serve many routes and differ only in
 * that integer. The setup screens live in a nested graph under "setup", and the troubleshooting
 * screens live under the "troubleshooting/" prefix. This class only registers routes; moving
 * between them is done through the shared NavHostController handed to every screen.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.bradanor.background.BluetoothDeviceManager
import app.bradanor.background.DeviceController
import app.bradanor.background.LinkStateHolder
import app.background.PairingObserver
import app.bradanor.background.StartupStepResolver
import app.bradanor.device.AppSettingsRepository
import app.bradanor.device.DeviceConnectionStore
import app.bradanor.device.DeviceRepository
import app.nav.SetupNavigationAction
import app.support.ChannelTalkButtonState
import app.troubleshooting.ComposableRoute
import app.troubleshooting.RouteContentLambda
import app.troubleshooting.ScreenNavigationLambda
import h0.W_2

/**
 * Holds every dependency a destination may need, so each route takes only the ones it uses.
 * Because it implements (NavGraphBuilder) -> Unit, an instance can be passed wherever a
 * graph-building function is expected.
 */
class AppNavGraph(
  val deviceManager: DeviceController,
  val autoConnectionDetector: LinkStateHolder,
  val navController: NavHostController,
  val settingsRepository: AppSettingsRepository,
  val deviceRepository: DeviceRepository,
  val channelTalkButtonState: ChannelTalkButtonState,
  val wifiState: BluetoothDeviceManager,
  val pairingState: W_2<*>,
  val bluetoothState: StartupStepResolver,
  val pairingNavigation: PairingObserver,
  val toyotaState: W_2<*>,
  val startupState: DeviceConnectionStore,
) : (NavGraphBuilder) -> Unit {

  /**
   * Route strings registered here must match what callers pass to navigate exactly. Navigation
   * rejects an unknown route when navigate is called, not when the graph is built.
   */
  override fun invoke(builder: NavGraphBuilder) {
    builder.composable("splash") {
      // Here ComposableRoute is built from wifiState, pairingState and bluetoothState. The
      // which-car and has-start-issues routes build it from the repositories and a selector
      // instead.
      ComposableRoute(wifiState, pairingState, bluetoothState, navController)()
    }

    builder.composable("home") {
      // Across this file, TroubleshootingScreenDispatch is given each integer from 0 through 29
      // exactly once, and the values are not in route order. For example, the EV setup steps use
      // 20, 0, 1, 2, 3.
      TroubleshootingScreenDispatch(navController, 8)()
    }

    builder.composable("settings") {
      // SettingsContentLambda is the only screen class given pairingNavigation. It uses 0 here and
      // 1 for developer_settings.
      SettingsContentLambda(navController, pairingNavigation, 0)()
    }
    builder.composable("settings/re-pair-aaw2") {
      TroubleshootingScreenDispatch(navController, 15)()
    }
    builder.composable("settings/re-pair") {
      TroubleshootingScreenDispatch(navController, 16)()
    }
    builder.composable("button_settings") {
      TroubleshootingScreenDispatch(navController, 17)()
    }
    builder.composable("advanced_settings") {
      TroubleshootingScreenDispatch(navController, 18)()
    }
    builder.composable("developer_settings") {
      SettingsContentLambda(navController, pairingNavigation, 1)()
    }

    builder.composable("ev_routing_settings") {
      TroubleshootingScreenDispatch(navController, 19)()
    }
    builder.composable("ev_setup_step1_disclaimer") {
      TroubleshootingScreenDispatch(navController, 20)()
    }
    builder.composable("ev_setup_step2_energy_model") {
      TroubleshootingScreenDispatch(navController, 0)()
    }
    builder.composable("ev_setup_step3_obd_profile") {
      TroubleshootingScreenDispatch(navController, 1)()
    }
    builder.composable("ev_setup_step4_obd_dongle") {
      TroubleshootingScreenDispatch(navController, 2)()
    }
    builder.composable("ev_setup_step5_verify") {
      TroubleshootingScreenDispatch(navController, 3)()
    }

    builder.composable("car_settings") {
      TroubleshootingScreenDispatch(navController, 4)()
    }

    builder.composable("devices") {
      // LaunchBlock takes deviceManager and settingsRepository with 0 here. For wait_for_wireless
      // it takes autoConnectionDetector and startupState with 1, so its second and third arguments
      // vary by route.
      LaunchBlock(navController, deviceManager, settingsRepository, 0)()
    }
    builder.composable("phones") {
      // ProtoMessageAdapter is given each integer from 0 through 12 exactly once in this file.
      ProtoMessageAdapter(navController, deviceManager, 0)()
    }
    builder.composable("firmware-update") {
      TroubleshootingScreenDispatch(navController, 5)()
    }
    builder.composable("obd-firmware-update") {
      TroubleshootingScreenDispatch(navController, 6)()
    }
    builder.composable("settings/wifi") {
      TroubleshootingScreenDispatch(navController, 7)()
    }

    builder.composable("create_bugreport") {
      TroubleshootingScreenDispatch(navController, 9)()
    }

    // This matches routes such as send_bugreport?bugReportId=42. The id becomes an argument of the
    // back stack entry, which this lambda does not read itself.
    builder.composable("send_bugreport?bugReportId={bugReportId}") {
      ProtoMessageAdapter(navController, deviceManager, 1)()
    }

    builder.composable("app_log") {
      TroubleshootingScreenDispatch(navController, 10)()
    }

    // Setup wizard as a nested graph
    builder.navigation(
      startDestination = "device_check",
      route = "setup",
    ) {
      // Shared by the device check and install screens
      val setupNavigationAction = SetupNavigationAction(navController, pairingState, 3)

      // The nested graph starts at device_check, so navigating to "setup" opens this screen.
      // setupNavigationAction is created once, when the nested graph is built, so this route and
      // install_aa reuse the same instance on every composition.
      composable("device_check") {
        SuspendCaller(setupNavigationAction, 0)()
      }

      composable("install_aa") {
        SuspendCaller(setupNavigationAction, 1)()
      }

      composable("toyota_lexus_check") {
        // ScreenContentLambda takes toyotaState with 0 here and 1 for pair_aaw. The
        // troubleshooting selection screen gives it channelTalkButtonState with 2.
        ScreenContentLambda(navController, toyotaState, 0)()
      }

      composable("y_cable_check") {
        ProtoMessageAdapter(navController, deviceManager, 2)()
      }

      composable("no_y_cable") {
        ProtoMessageAdapter(navController, deviceManager, 3)()
      }

      composable("select_device") {
        TroubleshootingScreenDispatch(navController, 11)()
      }

      composable("plug_in_aaw1") {
        TroubleshootingScreenDispatch(navController, 12)()
      }

      composable("plug_in_aaw2") {
        TroubleshootingScreenDispatch(navController, 13)()
      }

      composable("pair_aaw") {
        ScreenContentLambda(navController, toyotaState, 1)()
      }

      composable("disable_dongle_mode") {
        ProtoMessageAdapter(navController, deviceManager, 4)()
      }

      composable("repair_aaw") {
        TroubleshootingScreenDispatch(navController, 14)()
      }

      composable("wait_for_wireless") {
        // This is the only setup step given autoConnectionDetector and startupState.
        LaunchBlock(navController, autoConnectionDetector, startupState, 1)()
      }
    }

    // Troubleshooting flow
    builder.composable("troubleshooting/selection-screen") {
      // channelTalkButtonState is used only by this route.
      ScreenContentLambda(navController, channelTalkButtonState, 2)()
    }

    // Troubleshooting node screens
    builder.composable("troubleshooting/video-screen") {
      // Most action routes below have a sibling ending in "-result". Most of those result routes
      // use RouteContentLambda with autoConnectionDetector and deviceManager, each with a
      // different integer from 0 through 9.
      TroubleshootingScreenDispatch(navController, 23)()
    }
    builder.composable("troubleshooting/led-color") {
      TroubleshootingScreenDispatch(navController, 28)()
    }

    builder.composable("troubleshooting/contact-support") {
      // deviceManager comes before navController here, as it does for solid-green and solid-red.
      // Every other ProtoMessageAdapter route passes navController first.
      ProtoMessageAdapter(deviceManager, navController, 10)()
    }
    builder.composable("troubleshooting/working") {
      // ScreenNavigationLambda is given the integers 0 through 3, once each, on four
      // troubleshooting routes.
      ScreenNavigationLambda(navController, 1)()
    }
    builder.composable("troubleshooting/blinking-green/check-hu-aa-profile") {
      ScreenNavigationLambda(navController, 3)()
    }
    builder.composable("troubleshooting/blinking-green/remove-hu-hfp-pairing") {
      ProtoMessageAdapter(navController, deviceManager, 12)()
    }
    builder.composable("troubleshooting/blinking-green/remove-hu-hfp-pairing-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 9)()
    }
    builder.composable("troubleshooting/blinking-green/dongle-mode-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 0)()
    }
    builder.composable("troubleshooting/blinking-green/clear-data") {
      TroubleshootingScreenDispatch(navController, 21)()
    }
    builder.composable("troubleshooting/blinking-green/clear-data-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 1)()
    }
    builder.composable("troubleshooting/blinking-green/bt-accessories") {
      TroubleshootingScreenDispatch(navController, 22)()
    }
    builder.composable("troubleshooting/blinking-green/bt-accessories-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 2)()
    }
    builder.composable("troubleshooting/blinking-blue/remove-hu-hfp-pairing") {
      ProtoMessageAdapter(navController, deviceManager, 7)()
    }
    builder.composable("troubleshooting/blinking-blue/remove-hu-hfp-pairing-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 5)()
    }
    builder.composable("troubleshooting/blinking-blue/which-car") {
      // which-car and has-start-issues are the only troubleshooting routes given
      // settingsRepository and deviceRepository. They use 0 and 1 respectively.
      ComposableRoute(navController, settingsRepository, deviceManager, deviceRepository, 0)()
    }
    builder.composable("troubleshooting/blinking-blue/audi") {
      TroubleshootingScreenDispatch(navController, 24)()
    }
    builder.composable("troubleshooting/blinking-blue/audi-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 6)()
    }
    builder.composable("troubleshooting/blinking-blue/mercedes") {
      TroubleshootingScreenDispatch(navController, 25)()
    }
    builder.composable("troubleshooting/blinking-blue/mercedes-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 7)()
    }
    builder.composable("troubleshooting/blinking-blue/mazda") {
      TroubleshootingScreenDispatch(navController, 26)()
    }
    builder.composable("troubleshooting/blinking-blue/mazda-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 8)()
    }
    builder.composable("troubleshooting/blinking-blue/different-cable") {
      TroubleshootingScreenDispatch(navController, 27)()
    }
    builder.composable("troubleshooting/blinking-blue/different-cable-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 4)()
    }
    builder.composable("troubleshooting/solid-blue/has-start-issues") {
      ComposableRoute(navController, settingsRepository, deviceManager, deviceRepository, 1)()
    }
    builder.composable("troubleshooting/solid-blue/start-fix") {
      ProtoMessageAdapter(navController, deviceManager, 8)()
    }
    builder.composable("troubleshooting/solid-blue/start-fix-result") {
      // Unlike most "-result" routes, this one uses TroubleshootingScreenDispatch, and
      // set-passthrough-result uses ScreenNavigationLambda.
      TroubleshootingScreenDispatch(navController, 29)()
    }
    builder.composable("troubleshooting/solid-blue/set-passthrough") {
      ProtoMessageAdapter(navController, deviceManager, 9)()
    }
    builder.composable("troubleshooting/solid-blue/set-passthrough-result") {
      ScreenNavigationLambda(navController, 0)()
    }
    builder.composable("troubleshooting/solid-white/disable-start-stop") {
      ProtoMessageAdapter(navController, deviceManager, 5)()
    }
    builder.composable("troubleshooting/solid-white/disable-start-stop-result") {
      RouteContentLambda(navController, autoConnectionDetector, deviceManager, 3)()
    }
    builder.composable("troubleshooting/solid-green") {
      ProtoMessageAdapter(deviceManager, navController, 11)()
    }
    builder.composable("troubleshooting/solid-red") {
      ProtoMessageAdapter(deviceManager, navController, 6)()
    }
    builder.composable("troubleshooting/other_issues/contact-or-faq") {
      // Last registered route. Routes registered later would need integers not already taken by
      // the class they use.
      ScreenNavigationLambda(navController, 2)()
    }
  }

}
