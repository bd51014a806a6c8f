/*
 * Holds the setup flow's routes: ROOT names the nested graph, and the other values are its
 * destinations, matched against the step list.
 */
package app.bradanor.views

object SetupRoutes {
    const val ROOT = "setup"
    const val DEVICE_CHECK = "device_check"
    const val ENABLE_AA = "enable_aa"
    const val AA_BATTERY_SETTINGS = "aa_battery_settings"
    const val COUNTRY = "country"
    const val TOYOTA_LEXUS_CHECK = "toyota_lexus_check"
    const val Y_CABLE_CHECK = "y_cable_check"
    const val NO_Y_CABLE = "no_y_cable"
    const val PLUG_IN_AAW = "plug_in_aaw"
    const val PAIR_AAW = "pair_aaw"
    const val DISABLE_DONGLE_MODE = "disable_dongle_mode"
    /**
     * Differs from the main graph's re-pair route, so both can be registered.
     */
    const val RE_PAIR_AAW = "repair_aaw"
    const val WAIT_FOR_WIRELESS = "wait_for_wireless"
}
