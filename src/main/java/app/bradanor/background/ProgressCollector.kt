package app.bradanor.background

import bluetooth.UpdateResult
import bluetooth.UpdateState
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.FlowCollector

// Emits the overall update progress in percent. Returns false once the update has
// succeeded so collection stops; a failed update ends the flow with an exception.
internal val progressCollector: suspend FlowCollector<Int>.(UpdateState) -> Boolean = { state ->
 if (state is UpdateState.Downloading) {
 // Stages count from 1, so stage 2 at progress 50 with total 3 gives (100 + 50) / 3 = 50.
 val percent = (((state.stage - 1) * 100.0 + state.progress) / state.total).roundToInt()
 emit(percent)
 true
 } else if (state is UpdateState.Finished) {
 if (state.result == UpdateResult.FAILURE) {
 throw RuntimeException("Update failed")
 }
 state.result != UpdateResult.SUCCESS
 } else {
 // Other states emit nothing but keep collection going.
 true
 }
}
