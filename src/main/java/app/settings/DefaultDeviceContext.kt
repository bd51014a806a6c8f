/*
 * Builds a ConfigSource from a config; the one-argument constructor fills in not-yet-set, UI
 * showing and mode 4.
 */
package app.settings

class DefaultDeviceContext(
    hasBeenSetAtLeastOnce: Boolean,
    isUiShowing: Boolean,
    config: DeviceContext3,
    mode: Int,
) : ConfigSource(hasBeenSetAtLeastOnce, isUiShowing, config, mode) {
    constructor(config: DeviceContext3) : this(false, true, config, 4)
}
