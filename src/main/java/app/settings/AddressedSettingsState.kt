/*
 * A ListState that is never loading and carries an optional device address.
 */
package app.settings

class AddressedSettingsState(
    config: DeviceContext2,
    val deviceAddress: String?,
) : ListState(
    shownMissingAppSetting = false,
    loading = false,
    context = config,
)
