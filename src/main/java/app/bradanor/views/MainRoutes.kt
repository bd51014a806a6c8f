/*
 * Holds the route strings of the top-level destinations; navigate calls must match these exact
 * strings, and "home" is also used literally by the setup flow.
 */
package app.bradanor.views

object MainRoutes {
    const val SPLASH = "splash"
    const val HOME = "home"
    const val DEVICES = "devices"
    const val PHONES = "phones"
    const val FIRMWARE_UPDATE = "firmware-update"
    const val WIFI_SETTINGS = "settings/wifi"
    const val SETTINGS = "settings"
    const val RE_PAIR_AAW = "settings/re-pair"
    const val BUTTON_SETTINGS = "button_settings"
    const val ADVANCED_SETTINGS = "advanced_settings"
    const val DEVELOPER_SETTINGS = "developer_settings"
    const val CREATE_BUG_REPORT = "create_bugreport"
    /**
     * The query argument is optional, so the route also matches without a bugReportId.
     */
    const val SEND_BUG_REPORT = "send_bugreport?bugReportId={bugReportId}"
    const val CROWDIN_LOGIN = "crowdin_login"
    const val APP_LOG = "app_log"
}
