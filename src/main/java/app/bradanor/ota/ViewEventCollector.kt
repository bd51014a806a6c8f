/*
 * Receives flow values for ObdOtaViewModel and folds them into mutableState; the id decides what
 * each value means. Id 0 takes device lists. Any other id takes a WorkProgress of UpdateStatus and
 * maps its status to a state change, skipping a null progress or null status.
 */
package app.bradanor.ota

import app.bradanor.util.StringResWithArgs
import app.bradanor.util.WorkProgress
import bluetooth.BtDevice
import bluetooth.UpdateStatus
import kotlinx.coroutines.flow.FlowCollector
import lambdas.ProgressStateLambda

class ViewEventCollector(
    @JvmField val viewModel: ObdOtaViewModel,
    @JvmField val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(arg: Any?) {
        when (id) {
            0 -> {
                val device = (arg as List<BtDevice>)
                val state = viewModel.mutableState
                while (true) {
                    val old = state.value
                    // Each emission resets the selection to the first device, or to null for an
                    // empty list, discarding an earlier choice.
                    val new = old.copy(selectedDevice = device.firstOrNull(), devices = device)
                    if (state.compareAndSet(old, new)) break
                }
            }
            else -> {
                val progress = arg as WorkProgress<UpdateStatus>?
                if (progress?.status != null) {
                    // Map the reported update status onto the screen state
                    when (progress.status.ordinal) {
                        0 -> viewModel.updateState(UpdateStateLambda(viewModel, 2))
                        1 -> viewModel.updateState(ProgressStateLambda(5, progress, viewModel))
                        2 -> {
                            val state = viewModel.mutableState
                            while (true) {
                                val old = state.value
                                // A null action leaves no handler while this status holds.
                                val new = old.copy(
                                    statusText = StringResWithArgs(2131952552),
                                    actionText = StringResWithArgs(2131951726),
                                    action = null
                                )
                                if (state.compareAndSet(old, new)) break
                            }
                        }
                        3 -> viewModel.updateState(UpdateStateLambda(viewModel, 4))
                        4 -> viewModel.updateState(UpdateStateLambda(viewModel, 3))
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
}
