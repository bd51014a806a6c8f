/*
 * Holds the immutable home screen state, which the tasks replace through copy; the defaults
 * describe a screen with no device selected. Besides device details, navigateTo and error carry
 * requests for the UI to act on.
 */
package app.bradanor.home

import app.aaw.PhoneInfo
import app.ui2.ContentRenderer

data class DeviceScreenState(
    val deviceSelected: Boolean = false,
    val deviceName: String = "",
    val deviceAddress: String? = null,
    val deviceSerial: String? = null,
    val deviceAlias: String = "",
    val updateAvailable: Boolean = false,
    val version: String? = null,
    val activeDialog: HomeDialogs? = null,
    val thisPhone: PhoneInfo? = null,
    val phoneSwitchingEnabled: Boolean = false,
    val error: ContentRenderer? = null,
    val navigateTo: String? = null,
    val hardwareModel: String = "",
    val isDummyDevice: Boolean = false,
    val showEmptyCarSettingsNotification: Boolean = false,
) {
    /**
     * Lists every property in declaration order behind the prefix State, so a property added to
     * the class must also be added here to appear in logs.
     */
    override fun toString(): String =
        "State(deviceSelected=$deviceSelected, deviceName=$deviceName, deviceAddress=$deviceAddress, " +
            "deviceSerial=$deviceSerial, deviceAlias=$deviceAlias, updateAvailable=$updateAvailable, " +
            "version=$version, activeDialog=$activeDialog, thisPhone=$thisPhone, " +
            "phoneSwitchingEnabled=$phoneSwitchingEnabled, error=$error, navigateTo=$navigateTo, " +
            "hardwareModel=$hardwareModel, isDummyDevice=$isDummyDevice, " +
            "showEmptyCarSettingsNotification=$showEmptyCarSettingsNotification)"
}
