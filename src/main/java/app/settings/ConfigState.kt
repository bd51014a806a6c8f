/*
 * A ConfigUiState that passes false, false, null and 4 alongside the snapshot.
 */
package app.settings

class ConfigState(
    config: DeviceSnapshot
) : ConfigUiState(false, false, null, config, 4)
