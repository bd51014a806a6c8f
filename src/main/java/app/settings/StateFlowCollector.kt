/*
 * Feeds collected values into CarSettingsViewModel state. caseIndex 0 stores an ObdState into
 * MainState.obdState. Any other index passes BluetoothDevices to owner.updateState through
 * DispatchLambda.
 */
package app.settings

import app.bradanor.background.DispatchLambda
import kotlinx.coroutines.flow.FlowCollector
import app.aaw.BluetoothDevices
import app.aaw.ObdState

class StateFlowCollector(
  val caseIndex: Int,
  val owner: CarSettingsViewModel
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
      when (caseIndex) {
        0 -> {
          value as ObdState
          val flow = owner.state
          // The compareAndSet loop retries so a concurrent write is not overwritten.
          while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, (current as MainState).copy(obdState = value))) {
              break
            }
          }
        }
        else -> owner.updateState(DispatchLambda(value as BluetoothDevices, 10))
      }
  }
}
