/*
 * Registers the troubleshooting screens as routes on a Compose navigation graph, grouped into
 * flows by the state of the device LED. troubleShooting adds the shared screens and then calls
 * each group builder, so every route ends up in one graph. Screens move forward through route
 * strings handed to them as their next destination, so each string must exactly match a route
 * registered here, or the step fails only when it is navigated to. Many follow-up screens install
 * an empty BackHandler, which swallows the system back press on that screen.
 */
package app.bradanor.views.troubleshooting

import androidx.activity.compose.BackHandler
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import app.bradanor.R
import app.bradanor.manager.AAWDeviceManager
import app.bradanor.manager.AutoConnectionDetector
import app.bradanor.proto.ConfigKt
import app.bradanor.proto.copy
import app.bradanor.util.saneDefaults
import app.bradanor.views.channeltalk.ChannelTalkButtonState
import app.bradanor.views.setup.device.PairAAW

/**
 * Takes the shared dependencies once and passes each group builder only what its screens use;
 * solidBlue, solidGreen and otherIssues get no autoConnectionDetector.
 */
fun NavGraphBuilder.troubleShooting(
    deviceManager: AAWDeviceManager,
    autoConnectionDetector: AutoConnectionDetector,
    navController: NavController,
    channelTalkButtonState: ChannelTalkButtonState
) {
    // Only the selection screen receives channelTalkButtonState.
    composable("troubleshooting/selection-screen") { StartTroubleshooting(navController, channelTalkButtonState) }

    composable("troubleshooting/video-screen") { WiredAACheck(R.raw.wired_connection, navController) }

    composable("troubleshooting/led-color") { LEDColor(navController) }

    composable("troubleshooting/contact-support") {
        // The empty handler consumes back presses, so the back button cannot pop this end screen,
        // which several flows below lead to.
        BackHandler {} // Disable back navigation
        ContactSupport(deviceManager, navController)
    }

    composable("troubleshooting/working") {
        BackHandler {} // Disable back navigation
        WorkingConnection(navController)
    }

    blinkingGreen(deviceManager, autoConnectionDetector, navController)

    blinkingBlue(deviceManager, autoConnectionDetector, navController)

    solidBlue(deviceManager, navController)

    solidWhite(deviceManager, autoConnectionDetector, navController)

    solidGreen(deviceManager, navController)

    otherIssues(navController)
}

/**
 * Chains clear data, then a wait, then turning off dongleMode, re-pairing, another wait, Bluetooth
 * accessories and a final wait that hands off to contact-support.
 */
fun NavGraphBuilder.blinkingGreen(
    deviceManager: AAWDeviceManager,
    autoConnectionDetector: AutoConnectionDetector,
    navController: NavController
) {
    // No BackHandler here, so back still returns to the screen that opened this first step.
    composable("troubleshooting/blinking-green/clear-data") {
        ClearCacheAndData("troubleshooting/blinking-green/clear-data-result", navController)
    }

    composable("troubleshooting/blinking-green/clear-data-result") {
        BackHandler {} // Disable back navigation

        // WaitForAA receives the next troubleshooting step as its last argument, here the
        // dongle-mode route.
        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/blinking-green/dongle-mode")
    }

    composable("troubleshooting/blinking-green/dongle-mode") {
        BackHandler {} // Disable back navigation

        UpdateSettings(
            R.string.disable_dongle_mode_title,
            R.string.disable_dongle_mode_desc,
            "troubleshooting/blinking-green/dongle-mode-re-pair",
            null,
            30L,
            true,
            navController,
            deviceManager
        ) {
            // The config is built from saneDefaults rather than the device's current one, so in
            // the returned object every field except dongleMode holds its default value.
            ConfigKt.saneDefaults().copy {
                dongleMode = false
            }
        }
    }

    composable("troubleshooting/blinking-green/dongle-mode-re-pair") {
        BackHandler {} // Disable back navigation

        // The lambda given to PairAAW is the only path forward from this route, to the
        // dongle-mode-result wait.
        PairAAW(navController) { navController.navigate("troubleshooting/blinking-green/dongle-mode-result") }
    }

    composable("troubleshooting/blinking-green/dongle-mode-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/blinking-green/bt-accessories")
    }

    composable("troubleshooting/blinking-green/bt-accessories") {
        BackHandler {} // Disable back navigation

        BluetoothAccessories("troubleshooting/blinking-green/bt-accessories-result", navController)
    }

    composable("troubleshooting/blinking-green/bt-accessories-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/contact-support")
    }
}

/**
 * which-car leads to separate Audi, Mercedes and Mazda branches; all three waits fall through to
 * the same different-cable step, whose own wait ends at contact-support.
 */
fun NavGraphBuilder.blinkingBlue(
    deviceManager: AAWDeviceManager,
    autoConnectionDetector: AutoConnectionDetector,
    navController: NavController
) {
    composable("troubleshooting/blinking-blue/which-car") {
        WhichCar(navController)
    }

    composable("troubleshooting/blinking-blue/audi") {
        BackHandler {} // Disable back navigation

        // Audi is the only car branch with two instruction screens before its wait.
        StartAAAutomatically("troubleshooting/blinking-blue/audi2", navController)
    }

    composable("troubleshooting/blinking-blue/audi2") {
        BackHandler {} // Disable back navigation

        Next(R.string.tap_aa_button_title, R.string.tap_aa_button_desc, "troubleshooting/blinking-blue/audi-result", navController)
    }

    composable("troubleshooting/blinking-blue/audi-result") {
        BackHandler {} // Disable back navigation

        // Failing here lands on different-cable, just as the Mercedes and Mazda waits do.
        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/blinking-blue/different-cable")
    }

    composable("troubleshooting/blinking-blue/mercedes") {
        BackHandler {} // Disable back navigation

        Next(R.string.mercedes_title, R.string.mercedes_description, "troubleshooting/blinking-blue/mercedes-result", navController)
    }

    composable("troubleshooting/blinking-blue/mercedes-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/blinking-blue/different-cable")
    }

    composable("troubleshooting/blinking-blue/mazda") {
        BackHandler {} // Disable back navigation

        Next(R.string.mazda_title, R.string.mazda_desc, "troubleshooting/blinking-blue/mazda-result", navController)
    }

    composable("troubleshooting/blinking-blue/mazda-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/blinking-blue/different-cable")
    }

    composable("troubleshooting/blinking-blue/different-cable") {
        BackHandler {} // Disable back navigation

        Next(R.string.usb_c_cable_title, R.string.usb_c_cable_desc, "troubleshooting/blinking-blue/different-cable-result", navController)
    }

    composable("troubleshooting/blinking-blue/different-cable-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/contact-support")
    }
}

/**
 * Tries the start fix first, then passthrough; YesNo receives two destination routes, and a
 * start-fix check that does not succeed still moves on to set-passthrough rather than to support.
 */
fun NavGraphBuilder.solidBlue(
    deviceManager: AAWDeviceManager,
    navController: NavController
) {
    composable("troubleshooting/solid-blue/has-start-issues") {
        // has-start-issues can also skip start-fix and go straight to set-passthrough.
        YesNo(R.string.start_fix, R.string.start_fix_car_list, "troubleshooting/solid-blue/start-fix", "troubleshooting/solid-blue/set-passthrough", navController)
    }

    composable("troubleshooting/solid-blue/start-fix") {
        BackHandler {} // Disable back navigation

        // requiredFirmware here is "2.1.0", higher than the "1.0.0" the passthrough step passes.
        UpdateSettings(
            R.string.start_fix, R.string.start_fix_desc, "troubleshooting/solid-blue/start-fix-result", requiredFirmware = "2.1.0",
            navController = navController, deviceManager = deviceManager
        ) {
            // Built from defaults, so only passThrough and gmFix differ from saneDefaults in this
            // config.
            ConfigKt.saneDefaults().copy {
                passThrough = false
                gmFix = true
            }
        }
    }

    composable("troubleshooting/solid-blue/start-fix-result") {
        BackHandler {} // Disable back navigation

        YesNo(
            R.string.does_it_work_title, R.string.does_it_work_desc, "troubleshooting/working",
            "troubleshooting/solid-blue/set-passthrough", navController
        )
    }

    composable("troubleshooting/solid-blue/set-passthrough") {
        BackHandler {} // Disable back navigation

        UpdateSettings(
            R.string.passthrough, R.string.enable_passthrough_desc, "troubleshooting/solid-blue/set-passthrough-result",
            requiredFirmware = "1.0.0", navController = navController, deviceManager = deviceManager
        ) {
            // Because this also starts from saneDefaults, the gmFix value set by the start-fix
            // step is not carried over; gmFix takes whatever saneDefaults gives.
            ConfigKt.saneDefaults().copy {
                passThrough = true
            }
        }
    }

    composable("troubleshooting/solid-blue/set-passthrough-result") {
        BackHandler {} // Disable back navigation

        // Set-passthrough is the last attempt in this flow; its second route goes to
        // contact-support.
        YesNo(
            R.string.does_it_work_title, R.string.does_it_work_desc, "troubleshooting/working",
            "troubleshooting/contact-support", navController
        )
    }
}

fun NavGraphBuilder.solidWhite(
    deviceManager: AAWDeviceManager,
    autoConnectionDetector: AutoConnectionDetector,
    navController: NavController
) {
    // No BackHandler, so back still works on this first screen of the flow.
    composable("troubleshooting/solid-white/reset-device") {
        UpdateSettings(
            R.string.reset_device_title, R.string.reset_device_desc, "troubleshooting/solid-white/reset-device-result",
            navController = navController, deviceManager = deviceManager
        ) {
            // The lambda returns saneDefaults unchanged, so this config has every field at its
            // default value.
            ConfigKt.saneDefaults()
        }
    }

    composable("troubleshooting/solid-white/reset-device-result") {
        BackHandler {} // Disable back navigation

        WaitForAA(navController, autoConnectionDetector, deviceManager, "troubleshooting/contact-support")
    }
}

fun NavGraphBuilder.solidGreen(
    deviceManager: AAWDeviceManager,
    navController: NavController
) {
    // Shows the same ContactSupport screen as troubleshooting/contact-support, but under its own
    // route and without a BackHandler, so back is allowed here.
    composable("troubleshooting/solid-green") { ContactSupport(deviceManager, navController) }
}

fun NavGraphBuilder.otherIssues(
    navController: NavController
) {
    // This route uses an underscore in other_issues, unlike the hyphenated routes elsewhere, so
    // navigation calls must use exactly this spelling.
    composable("troubleshooting/other_issues/contact-or-faq") {
        ContactOrFAQ(R.string.other_issue, R.string.other_issue_desc, "troubleshooting/contact-support", navController)
    }
}
