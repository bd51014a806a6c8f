/*
 * Builds state transforms for ObdOtaViewModel, selected by id. Ids 0 and 1 write a chosen device
 * or firmware straight into mutableState and return Unit, ignoring a null argument. Ids 2 and up
 * treat the argument as a State and return a copy with new texts and action, which is the form
 * passed to updateState.
 */
package app.bradanor.ota

import api.ResponseBody2
import app.bradanor.util.StringResWithArgs
import bluetooth.BtDevice
import kotlinx.coroutines.flow.update

class UpdateStateLambda(
    @JvmField val viewModel: ObdOtaViewModel,
    @JvmField val id: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (id) {
        0 -> (arg as BtDevice?)?.let {
            viewModel.mutableState.update { state ->
                state.copy(selectedDevice = it)
            }
        } ?: Unit
        1 -> (arg as ResponseBody2?)?.let {
            viewModel.mutableState.update { state ->
                state.copy(selectedFirmware = it)
            }
        } ?: Unit
        // While an update runs, the action becomes cancelUpdate; ids 3 through the default all
        // point the action back to updateBle.
        2 -> (arg as State).copy(
            statusText = StringResWithArgs(2131952549),
            actionText = StringResWithArgs(2131951726),
            action = viewModel::cancelUpdate
        )
        3 -> (arg as State).copy(
            statusText = StringResWithArgs(2131952547),
            actionText = StringResWithArgs(2131952543),
            action = viewModel::updateBle
        )
        4 -> (arg as State).copy(
            statusText = StringResWithArgs(2131952548),
            actionText = StringResWithArgs(2131952543),
            action = viewModel::updateBle
        )
        // Unlike ids 3 and 4, ids 5 and above also clear loading; the default additionally sets
        // error.
        5 -> (arg as State).copy(
            loading = false,
            statusText = StringResWithArgs(2131952548),
            actionText = StringResWithArgs(2131952543),
            action = viewModel::updateBle
        )
        else -> (arg as State).copy(
            loading = false,
            error = 2131951662,
            statusText = StringResWithArgs(2131952548),
            actionText = StringResWithArgs(2131952543),
            action = viewModel::updateBle
        )
    }
}
