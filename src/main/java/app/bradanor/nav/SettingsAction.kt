/*
 * Runs one navigation step on the navigator chosen by kind: most kinds open a fixed route, some go
 * back, and kind 0 refreshes the back-press callback. Kinds that use a safe call do nothing when
 * the navigator is null, while the others throw.
 */
package app.bradanor.nav

import screens.RouteOptions

/** Navigation actions of the settings and setup screens, selected by [kind]. */
class SettingsAction(
    val navigator: RouteNavigator?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Back handling is only enabled when there is more than one destination to go back through.
                val nav = navigator!!
                val callback = nav.backPressedCallback
                // With a back stack depth of 1 or less, or with handlesBackPress false, the
                // callback is disabled.
                callback.enabled = nav.handlesBackPress && nav.backStackDepth() > 1
                // A listener, if set, is told after each update so it can react to the new enabled
                // flag.
                callback.onEnabledChanged?.invoke()
            }
            // This kind ignores the navigator and returns a new ScreenNavigator instead of Unit.
            1 -> return ScreenNavigator()
            2 -> navigator!!.navigateTo("settings/re-pair")
            // Kinds 3 and 10 both use navigateToTop for settings, unlike the plain navigateTo of
            // other routes.
            3 -> navigator!!.navigateToTop("settings")
            4 -> navigator!!.navigateTo("pair_aaw")
            5 -> navigator!!.navigateTo("wait_for_wireless")
            6 -> navigator?.navigateTo("devices")
            7 -> navigator?.navigateTo("car_settings")
            8 -> navigator!!.navigateTo("app_log")
            9 -> navigator!!.navigateTo("obd-firmware-update")
            10 -> navigator!!.navigateToTop("settings")
            11 -> navigator!!.navigateTo("car_settings")
            12 -> navigator!!.navigateTo("advanced_settings")
            13 -> navigator!!.navigateTo("create_bugreport")
            14 -> navigator!!.goBack()
            15 -> navigator!!.navigateTo("button_settings")
            16 -> navigator!!.goBack()
            17 -> navigator!!.goBack()
            18 -> navigator!!.navigateTo("ev_setup_step2_energy_model")
            19 -> navigator!!.navigateTo("ev_setup_step3_obd_profile")
            20 -> navigator!!.navigateTo("ev_setup_step4_obd_dongle")
            21 -> navigator!!.navigateTo("ev_setup_step5_verify")
            22 -> navigator!!.navigate("ev_routing_settings", RouteOptions(10))
            23 -> navigator?.navigate("home", RouteOptions(11))
            24 -> navigator?.navigateTo("pair_aaw")
            25 -> navigator?.navigateTo("plug_in_aaw2")
            26 -> navigator?.navigateTo("plug_in_aaw1")
            27 -> navigator!!.navigate("home", RouteOptions(18))
            28 -> navigator!!.navigate("home", RouteOptions(17))
            else -> navigator!!.navigateTo("select_device")
        }
        return Unit
    }
}
