/*
 * Wraps the car settings that CarInfoHandler passes to saveContext.
 */
package app.settings

import app.device.CarSettings

data class CarSettingsContext(
    val carSettings: CarSettings
) {
    override fun toString(): String = "Context(carSettings=$carSettings)"
}
