/*
 * Callback that turns a changed car value into a new settings context and saves it on the owner's
 * view-model scope. With mode 0 the argument must be a Car whose brand and model replace those in
 * the current state's car settings. Any other mode expects an Int that becomes the year. A wrong
 * argument type makes the cast throw.
 */
package app.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CarInfoHandler(
    val owner: CarInfoController,
    val state: MutableState<CarConnectionState>,
    val mode: Int
) : (Any?) -> Any {
    override fun invoke(onChange: Any?): Any {
        when (mode) {
            0 -> {
                val car = onChange as Car
                val newService = state.value.entry.carSettings.copy(
                    brand = car.brand,
                    model = car.model
                )
                val context = CarSettingsContext(newService)
                owner.viewModelScope.launch {
                    owner.saveContext(context)
                }
            }
            else -> {
                val qual = onChange as Int
                val newService = state.value.entry.carSettings.copy(
                    year = qual
                )
                val context = CarSettingsContext(newService)
                owner.viewModelScope.launch {
                    owner.saveContext(context)
                }
            }
        }
        // Returns at once; the save runs later in the launched coroutine.
        return Unit
    }
}
