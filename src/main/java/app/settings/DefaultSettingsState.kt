/*
 * Builds a ListState from a device context in one of two ways: with an optional error shown, or
 * marked as still loading.
 */
package app.settings

class DefaultSettingsState : ListState {
    constructor(deviceShownError: SettingStatus?, config: DeviceContext2) : super(
        shownMissingAppSetting = false,
        appError = deviceShownError,
        context = config
    )

    constructor(config: DeviceContext2) : super(
        shownMissingAppSetting = false,
        loading = true,
        context = config
    )
}
