/*
 * Runs one of two suspend jobs against the view model's repository and reports progress through
 * the shared UiState flow. Each job first sets loading and clears the error. It then ends with
 * loading false (and, for the debug job, the debugEnabled flag), or, on any Exception, with
 * loading false and an error specific to that job. Every state write is a compare-and-set retry
 * loop, so concurrent changes to other fields are kept.
 */
package app.bradanor.ota

import device.DeviceRequestFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import log.Logger
import app.device.Device

/** Background task of the debug screen: mode 0 starts the log download, any other mode loads the debug flag. */
class StartupTaskLambda(
    val viewModel: DebugViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (mode == 0) runDownloadLog() else runDebugMode()
    }

    private suspend fun runDownloadLog() {
        val stateFlow = viewModel.stateFlow
        try {
            setLoading(stateFlow, true)
            val repository = viewModel.repository
            // collect() suspends until the request flow completes, so loading stays true until the
            // download start has finished.
            DeviceRequestFlow(repository.connection, repository, 0).collect()
            setLoading(stateFlow, false)
        } catch (e: Exception) {
            Logger.d(e, "Could not start download log")
            setError(stateFlow, UiError.LOG_DOWNLOAD_START_FAILED)
        }
    }

    private suspend fun runDebugMode() {
        val stateFlow = viewModel.stateFlow
        try {
            setLoading(stateFlow, true)
            val device = viewModel.repository.observeDevices()
            setDebugMode(stateFlow, device)
        } catch (e: Exception) {
            Logger.d(e, "Could not load debug mode")
            setError(stateFlow, UiError.LOAD_DEBUG_MODE_FAILED)
        }
    }

    private fun setLoading(flow: MutableStateFlow<UiState>, loading: Boolean) {
        while (true) {
            val old = flow.value
            if (flow.compareAndSet(old, old.copy(loading = loading, error = null))) break
        }
    }

    private fun setError(flow: MutableStateFlow<UiState>, error: UiError) {
        while (true) {
            val old = flow.value
            if (flow.compareAndSet(old, old.copy(loading = false, error = error))) break
        }
    }

    private fun setDebugMode(flow: MutableStateFlow<UiState>, device: Device) {
        while (true) {
            val old = flow.value
            // debugEnabled is true only when deviceState, its config and debugging are all present
            // and debugging is true; any null gives false.
            var isDebug = false
            val mode = device.deviceState
            if (mode != null) {
                val config = mode.config
                if (config != null) {
                    isDebug = config.debugging == true
                }
            }
            val newState = old.copy(loading = false, error = null, debugEnabled = isDebug)
            if (flow.compareAndSet(old, newState)) break
        }
    }
}
