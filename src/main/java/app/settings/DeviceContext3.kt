/*
 * Holds a device state and returns changed copies of it, with the button config rewritten through
 * a caller-supplied transform.
 */
package app.settings

import app.aaw.ButtonConfig
import app.aaw.DeviceState

data class DeviceContext3(val deviceState: DeviceState) {
    fun withObdConfig(transform: (ButtonConfig) -> ButtonConfig): DeviceContext3 {
        return copy(
            deviceState = deviceState.copy(
                config = deviceState.config?.let { config ->
                    config.copy(
                        buttonConfig = transform(config.buttonConfig ?: ButtonConfig())
                    )
                }
            )
        )
    }

    override fun toString(): String = "Context(deviceState=$deviceState)"
}
