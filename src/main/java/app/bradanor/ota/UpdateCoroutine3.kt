/*
 * Runs one of five coroutine bodies for ObdOtaViewModel, chosen by id. Ids 0 and 1 pass the
 * repository's connection flow and the view model's stateHolder to a ViewEventCollector with the
 * same id. Id 2 cancels a running update, id 3 loads the firmware list, and any other id enqueues
 * an update for the selected device and firmware. State is written through mutableState, either in
 * a compareAndSet retry loop or by handing an UpdateStateLambda to updateState.
 */
package app.bradanor.ota

import app.bradanor.util.StringResWithArgs
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class UpdateCoroutine3(
    @JvmField val viewModel: ObdOtaViewModel,
    @JvmField val id: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> {
                val connectionFlow = viewModel.repository.connectionFlow
                connectionFlow.collect(ViewEventCollector(viewModel, 0))
            }
            1 -> {
                val scanResults2 = viewModel.stateHolder
                scanResults2.collect(ViewEventCollector(viewModel, 1))
            }
            2 -> {
                try {
                    val state = viewModel.mutableState
                    // The loop re-reads and retries if another writer changed mutableState between
                    // the read and compareAndSet. Loading is set before cancelUpdate runs; lambda
                    // 5 clears it on success, and lambda 6 clears it and sets an error on failure.
                    while (true) {
                        val old = state.value
                        val new = old.copy(loading = true)
                        if (state.compareAndSet(old, new)) break
                    }
                    viewModel.repository
                        .cancelUpdate()
                    viewModel.updateState(UpdateStateLambda(viewModel, 5))
                } catch (e: Exception) {
                    Timber.e(e, "Could not cancel update")
                    viewModel.updateState(UpdateStateLambda(viewModel, 6))
                }
            }
            3 -> {
                val state2 = viewModel
                    .obdSource.getFirmware(
                        "AAW_ABD"
                    )
                val state3 = viewModel.mutableState
                while (true) {
                    val old = state3.value
                    // An empty firmware list leaves selectedFirmware null, so a later enqueue
                    // throws and only logs.
                    val new = old.copy(
                        loading = false,
                        actionText = StringResWithArgs(2131952543),
                        action = viewModel::updateBle,
                        selectedFirmware = state2.firstOrNull(),
                        firmware = state2
                    )
                    if (state3.compareAndSet(old, new)) break
                }
            }
            else -> {
                try {
                    val firmware = viewModel.state.value.selectedFirmware
                    // Missing firmware or device throws here and is caught below, so nothing is
                    // enqueued and only a log line results.
                    val agentFileId = firmware?.fileId
                        ?: throw IllegalStateException("No firmware selected")
                    val device = viewModel.state.value.selectedDevice
                        ?: throw IllegalStateException("No device selected")
                    val address = device.address
                    val queue = viewModel.repository
                    queue.enqueueObdUpdate(address, agentFileId)
                } catch (e: Exception) {
                    Timber.e(e, "Could not select firmware")
                }
            }
        }
    }
}
